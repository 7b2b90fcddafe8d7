package appbar;

import com.google.android.material.appbar.AppBarLayout;

import app.ui.binding7.ProductListAltBinding;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderHeaderFragmentDelegate;

/**
 * Updates the window controller from the bound app bar on each offset callback. verticalOffset is
 * not used; only the value of r() on holder.appBar counts.
 */
public final class CollapsingOffsetListener
        implements AppBarLayout.g_2 {

    public final ProductListAltBinding holder;
    public final IboCancelOrderHeaderFragmentDelegate delegate;
    public final DesignProductCollapsingAppBarLayout.BackgroundStyle style;
    public final boolean dimmed;
    /**
     * Stores the last value read from r(), not its inverse. It starts false, so a first read of
     * true triggers an update and a first read of false does not.
     */
    public boolean lastCollapsed;

    public CollapsingOffsetListener(
            ProductListAltBinding holder,
            IboCancelOrderHeaderFragmentDelegate delegate,
            DesignProductCollapsingAppBarLayout.BackgroundStyle style,
            boolean dimmed
    ) {
        this.holder = holder;
        this.delegate = delegate;
        this.style = style;
        this.dimmed = dimmed;
    }

    @Override
    public final void a(final AppBarLayout appBarLayout, final int verticalOffset) {
        final boolean topExpanded = holder.appBar.r();

        // Only react when the app bar state actually changes
        if (topExpanded != lastCollapsed) {
            // The delegate always receives the inverse of the value just read.
            boolean newState = !topExpanded;
            delegate.windowController().c(
                    delegate.shouldUseDarkIcons(
                            style,
                            dimmed,
                            newState
                    )
            );

            lastCollapsed = topExpanded;
        }
    }
}
