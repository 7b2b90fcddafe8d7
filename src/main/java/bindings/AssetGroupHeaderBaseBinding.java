/*
 * Holds the asset group header's views: a title view, the value, subtitle and PnL texts, long and
 * short texts in their own container, and an error text. The constructor only stores the twelve
 * references it is given. Showing or hiding the containers or the error is left to the code that
 * uses these fields.
 */
package bindings;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import inv.feature.portfolio.main.composite.impl.presentation.view.AssetGroupTitleView;

/**
 * Binding of assets_group_header_base, inflated into the asset group header view itself.
 */
public final class AssetGroupHeaderBaseBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView errorText;
    public final ConstraintLayout longShortContainer;
    public final TextView longSubtitle;
    public final TextView longValue;
    public final ConstraintLayout mainContainer;
    public final TextView pnl;
    public final TextView shortSubtitle;
    public final TextView shortValue;
    public final TextView subtitle;
    public final AssetGroupTitleView titleView;
    public final TextView value;

    /**
     * Eight of the twelve arguments are TextViews passed by position, so two swapped at the call
     * site still compile and the header shows the wrong texts.
     */
    public AssetGroupHeaderBaseBinding(LinearLayout rootView, TextView errorText,
            ConstraintLayout longShortContainer, TextView longSubtitle, TextView longValue,
            ConstraintLayout mainContainer, TextView pnl, TextView shortSubtitle, TextView shortValue,
            TextView subtitle, AssetGroupTitleView titleView, TextView value) {
        this.rootView = rootView;
        this.errorText = errorText;
        this.longShortContainer = longShortContainer;
        this.longSubtitle = longSubtitle;
        this.longValue = longValue;
        this.mainContainer = mainContainer;
        this.pnl = pnl;
        this.shortSubtitle = shortSubtitle;
        this.shortValue = shortValue;
        this.subtitle = subtitle;
        this.titleView = titleView;
        this.value = value;
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
