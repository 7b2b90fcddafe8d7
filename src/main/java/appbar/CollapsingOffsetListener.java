package appbar;

import com.google.android.material.appbar.AppBarLayout;

import inv.feature.dcm.initial.info.impl.databinding.LegacyIboCancelOrderFragmentBinding;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.feature.dcm.initial.info.impl.presentation.legacy.cancelorder.delegate.IboCancelOrderHeaderFragmentDelegate;

/**
 * Updates the window controller from the bound app bar on each offset callback. verticalOffset is
 * not used; only the value of isCollapsed() on holder.appBar counts.
 */
public final class CollapsingOffsetListener
        implements AppBarLayout.OnOffsetChangedListener {

    public final LegacyIboCancelOrderFragmentBinding holder;
    public final IboCancelOrderHeaderFragmentDelegate delegate;
    public final DesignProductCollapsingAppBarLayout.BackgroundStyle style;
    public final boolean dimmed;
    /**
     * Stores the last value read from isCollapsed(), not its inverse. It starts false, so a first read of
     * true triggers an update and a first read of false does not.
     */
    public boolean lastCollapsed;

    public CollapsingOffsetListener(
            LegacyIboCancelOrderFragmentBinding holder,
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
    public final void onOffsetChanged(final AppBarLayout appBarLayout, final int verticalOffset) {
        final boolean topExpanded = holder.appBar.isCollapsed();

        // Only react when the app bar state actually changes
        if (topExpanded != lastCollapsed) {
            // The delegate always receives the inverse of the value just read.
            boolean newState = !topExpanded;
            delegate.windowController().setAppearanceLightStatusBars(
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
