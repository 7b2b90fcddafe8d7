/*
 * Keeps direct references to every view of one screen layout, so callers can reach them without ID
 * lookups. getRoot returns the ConstraintLayout passed as root. Three members, statusWidget,
 * detailsWidget and summaryWidget, hold nested objects of types FrameBinding2,
 * SwitchableRootBinding and HashCombiner rather than plain views. Every reference is assigned once
 * in the constructor, with no null checks, and never reassigned.
 */
package app.view.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import app.binding.views.FrameBinding2;
import app.ui.binding2.SwitchableRootBinding;

import inv.design.components.editable.AmountTextInputField;
import inv.design.view.errors.ErrorWithRefreshView;

import ru.pellalor.nova.core.view.viewpager.indicator.StretchPageIndicator;

public final class LayoutBinding implements ViewBinding {
    /**
     * Fields are declared in a different order from the constructor parameters, so the
     * constructor, not this list, gives the binding order.
     */
    public final AppBarLayout appBar;
    public final LinearLayout actionRow;
    public final HashCombiner summaryWidget;
    public final FrameBinding2 statusWidget;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final SwitchableRootBinding detailsWidget;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button submitButton;
    public final ConstraintLayout bottomPanel;
    public final ConstraintLayout footerContainer;
    public final ConstraintLayout root;
    public final ErrorWithRefreshView errorView;
    public final FrameLayout header;
    public final FrameLayout overlay;
    public final LinearLayout buttonRow;
    public final LinearLayout chipRow;
    public final MaterialToolbar toolbar;
    public final RelativeLayout toolbarContainer;
    public final StretchPageIndicator pageIndicator;
    /**
     * Ten TextViews share one type, so a wrong assignment among them would compile silently.
     */
    public final TextView captionText;
    public final TextView footerText;
    public final TextView hintText;
    public final TextView infoLabel;
    public final TextView infoValue;
    public final TextView primaryLabel;
    public final TextView secondaryLabel;
    public final TextView subtitleText;
    public final TextView valueText;
    public final View divider;
    public final ViewPager2 pager;
    /**
     * The amount fields are declared fourth to first, but the constructor takes them first to
     * fourth.
     */
    public final AmountTextInputField fourthAmountField;
    public final AmountTextInputField thirdAmountField;
    public final AmountTextInputField secondAmountField;
    public final AmountTextInputField firstAmountField;

    /**
     * Takes thirty-five arguments by position. Many share a type, such as TextView, Button or
     * ConstraintLayout, so swapping two of them still compiles but binds the wrong view; callers
     * must follow this exact order.
     */
    public LayoutBinding(ConstraintLayout root, FrameLayout header, LinearLayout actionRow, AppBarLayout appBar, AmountTextInputField firstAmountField, AmountTextInputField secondAmountField, AmountTextInputField thirdAmountField, AmountTextInputField fourthAmountField, Button submitButton, CollapsingToolbarLayout collapsingToolbar, FrameLayout overlay, View divider, ErrorWithRefreshView errorView, LinearLayout buttonRow, Button primaryButton, TextView primaryLabel, TextView secondaryLabel, StretchPageIndicator pageIndicator, LinearLayout chipRow, Button secondaryButton, TextView infoLabel, TextView infoValue, RelativeLayout toolbarContainer, FrameBinding2 statusWidget, MaterialToolbar toolbar, TextView subtitleText, TextView valueText, TextView hintText, TextView captionText, TextView footerText, ConstraintLayout bottomPanel, SwitchableRootBinding detailsWidget, ConstraintLayout footerContainer, HashCombiner summaryWidget, ViewPager2 pager) {
        this.root = root;
        this.header = header;
        this.actionRow = actionRow;
        this.appBar = appBar;
        this.firstAmountField = firstAmountField;
        this.secondAmountField = secondAmountField;
        this.thirdAmountField = thirdAmountField;
        this.fourthAmountField = fourthAmountField;
        this.submitButton = submitButton;
        this.collapsingToolbar = collapsingToolbar;
        this.overlay = overlay;
        this.divider = divider;
        this.errorView = errorView;
        this.buttonRow = buttonRow;
        this.primaryButton = primaryButton;
        this.primaryLabel = primaryLabel;
        this.secondaryLabel = secondaryLabel;
        this.pageIndicator = pageIndicator;
        this.chipRow = chipRow;
        this.secondaryButton = secondaryButton;
        this.infoLabel = infoLabel;
        this.infoValue = infoValue;
        this.toolbarContainer = toolbarContainer;
        this.statusWidget = statusWidget;
        this.toolbar = toolbar;
        this.subtitleText = subtitleText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.captionText = captionText;
        this.footerText = footerText;
        this.bottomPanel = bottomPanel;
        this.detailsWidget = detailsWidget;
        this.footerContainer = footerContainer;
        this.summaryWidget = summaryWidget;
        this.pager = pager;
    }

    /**
     * Returns the root ConstraintLayout from the first argument, not bottomPanel or
     * footerContainer, which are also ConstraintLayouts.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }
}
