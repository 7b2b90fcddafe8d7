/*
 * Listens to app bar offset changes and resets the status bar icon darkness only when the
 * collapsed state flips, asking the delegate for the answer from the background style, the
 * animation flag and whether the bar is now expanded.
 */
package app.feature.appbar;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding7.ProductListBinding;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.feature.dcm.initial.info.impl.presentation.actual.cancelorder.delegate.IboCancelOrderHeaderFragmentDelegate;

public final class CollapsingHeaderListener implements AppBarLayout.OnOffsetChangedListener {
    public final boolean animated;
    public final DesignProductCollapsingAppBarLayout.BackgroundStyle backgroundStyle;
    public final IboCancelOrderHeaderFragmentDelegate delegate;
    public final ProductListBinding host;
    /**
     * Last seen collapsed state; it starts false, so the first callback with a collapsed bar
     * triggers an update and an expanded one does not.
     */
    public boolean wasCollapsed;

    public CollapsingHeaderListener(ProductListBinding productListBinding, IboCancelOrderHeaderFragmentDelegate iboCancelOrderHeaderFragmentDelegate, DesignProductCollapsingAppBarLayout.BackgroundStyle backgroundStyle, boolean z) {
        this.host = productListBinding;
        this.delegate = iboCancelOrderHeaderFragmentDelegate;
        this.backgroundStyle = backgroundStyle;
        this.animated = z;
    }

    @Override // com.google.android.material.appbar.AppBarLayout.OnOffsetChangedListener
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean collapsed = this.host.appBar.isCollapsed();
        // Offset callbacks arrive on every scroll step, and this comparison keeps the icon style
        // from being re-applied each time.
        if (collapsed != this.wasCollapsed) {
            IboCancelOrderHeaderFragmentDelegate iboCancelOrderHeaderFragmentDelegate = this.delegate;
            iboCancelOrderHeaderFragmentDelegate.getInsetsController().applyDarkIcons(iboCancelOrderHeaderFragmentDelegate.isDarkIconsNeeded(this.backgroundStyle, this.animated, !collapsed));
            this.wasCollapsed = collapsed;
        }
    }
}
