/*
 * Holds a view binding for a product screen rooted in a CoordinatorLayout. It exposes the
 * AppBarLayout with its collapsing toolbar and MaterialToolbar, a header and footer, an action
 * button, hint banner, zero-content field, product card and a NestedScrollView. Two children,
 * accounts and loadingView, are nested bindings rather than plain views, so callers go through
 * those objects to reach their inner views. getRoot returns the coordinator, and every field is
 * final and assigned once in the constructor.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import inv.design.components.card.DesignProductCardView;

import loading.LoadingViewBinding;

import ru.pellalor.nova.components.readonly.DesignHintBannerField;
import ru.pellalor.nova.components.readonly.DesignZeroContentField;

import ui.binding3.AccountsBinding;

public final class ProductScreenBinding implements androidx.viewbinding.ViewBinding {
    @NonNull
    public final CoordinatorLayout rootView;

    /**
     * A nested binding: its own views are reached through this object, not listed as fields here.
     */
    @NonNull
    public final AccountsBinding accounts;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final LinearLayout header;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final LinearLayout footer;

    @NonNull
    public final DesignZeroContentField zeroContent;

    @NonNull
    public final DesignHintBannerField hintBanner;

    @NonNull
    public final DesignProductCardView productCard;

    @NonNull
    public final NestedScrollView scrollView;

    /**
     * Also a nested binding, so the loading views it wraps belong to it rather than to this class.
     */
    @NonNull
    public final LoadingViewBinding loadingView;

    @NonNull
    public final MaterialToolbar toolbar;

    public ProductScreenBinding(@NonNull CoordinatorLayout rootView, @NonNull AccountsBinding accounts,
            @NonNull AppBarLayout appBar, @NonNull LinearLayout header,
            @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull Button actionButton,
            @NonNull LinearLayout footer, @NonNull DesignZeroContentField zeroContent,
            @NonNull DesignHintBannerField hintBanner, @NonNull DesignProductCardView productCard,
            @NonNull NestedScrollView scrollView, @NonNull LoadingViewBinding loadingView,
            @NonNull MaterialToolbar toolbar) {
        this.rootView = rootView;
        this.accounts = accounts;
        this.appBar = appBar;
        this.header = header;
        this.collapsingToolbar = collapsingToolbar;
        this.actionButton = actionButton;
        this.footer = footer;
        this.zeroContent = zeroContent;
        this.hintBanner = hintBanner;
        this.productCard = productCard;
        this.scrollView = scrollView;
        this.loadingView = loadingView;
        this.toolbar = toolbar;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
