/*
 * Holds the views of a product screen: a coordinator root with an app bar, a collapsing toolbar, a
 * toolbar, header and content containers, a scroll view, a product card, a checkbox, a button, a
 * divider and a zero-content field. It also holds four nested bindings for included layouts. The
 * only constructor just stores what it is given, and getRoot returns the coordinator.
 */
package binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.checkbox.MaterialCheckBox;

import inv.design.components.card.DesignProductCardView;

import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import app.binding.views.FrameBinding2;
import ui.binding3.AccountsBinding;

import androidx.viewbinding.ViewBinding;

public final class ProductScreenBinding implements ViewBinding {
    /**
     * The view getRoot returns, so it is the one to attach to a parent or window.
     */
    public final CoordinatorLayout rootView;
    public final FrameBinding2 frameBinding;
    public final AppBarLayout appBarLayout;
    public final LinearLayout headerContainer;
    public final CollapsingToolbarLayout collapsingToolbar;
    public final MaterialCheckBox checkBox;
    public final Button actionButton;
    /**
     * A nested MultiLayoutBinding whose getRoot and slot contents depend on its variant, so code
     * that reaches into it must know which shape it was built with.
     */
    public final MultiLayoutBinding multiLayoutBinding;
    public final LinearLayout contentContainer;
    public final View dividerView;
    public final DesignZeroContentField zeroContentField;
    /**
     * A nested CardBinding whose slot fields hold different view types in its two variants.
     */
    public final CardBinding cardBinding;
    public final DesignProductCardView productCard;
    public final NestedScrollView scrollView;
    public final AccountsBinding accountsBinding;
    public final MaterialToolbar toolbar;

    /**
     * Each argument is stored as given, with no lookup or null check, so the caller must locate
     * every view, and any null passed in stays null.
     */
    public ProductScreenBinding(CoordinatorLayout coordinatorLayout, FrameBinding2 frameBinding, AppBarLayout appBarLayout,
            LinearLayout headerContainer, CollapsingToolbarLayout collapsingToolbar, MaterialCheckBox checkBox,
            Button actionButton, MultiLayoutBinding multiLayoutBinding, LinearLayout contentContainer, View dividerView,
            DesignZeroContentField zeroContentField, CardBinding cardBinding, DesignProductCardView productCard,
            NestedScrollView scrollView, AccountsBinding accountsBinding, MaterialToolbar toolbar) {
        this.rootView = coordinatorLayout;
        this.frameBinding = frameBinding;
        this.appBarLayout = appBarLayout;
        this.headerContainer = headerContainer;
        this.collapsingToolbar = collapsingToolbar;
        this.checkBox = checkBox;
        this.actionButton = actionButton;
        this.multiLayoutBinding = multiLayoutBinding;
        this.contentContainer = contentContainer;
        this.dividerView = dividerView;
        this.zeroContentField = zeroContentField;
        this.cardBinding = cardBinding;
        this.productCard = productCard;
        this.scrollView = scrollView;
        this.accountsBinding = accountsBinding;
        this.toolbar = toolbar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
