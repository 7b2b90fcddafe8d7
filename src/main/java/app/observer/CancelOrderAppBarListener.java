/*
 * Switches the status bar icons between light and dark as the cancel-order header's app bar
 * collapses and expands. Each offset change reads the collapsed state from the fragment's binding.
 * The delegate then picks the appearance from the background style, the light-status flag and
 * whether the bar is expanded.
 */
package app.observer;

import com.google.android.material.appbar.AppBarLayout;

import inv.design.components.appbar.DesignProductCollapsingAppBarLayout;
import inv.feature.ipo.info.impl.presentation.view.delegate.IpoCancelOrderHeaderFragmentDelegate;

import androidx.core.view.WindowInsetsControllerCompat;
import androidx.core.view.ViewCompat;

public final class CancelOrderAppBarListener implements AppBarLayout.OnOffsetChangedListener {

    public final IpoCancelOrderHeaderFragmentDelegate delegate;
    public final DesignProductCollapsingAppBarLayout.BackgroundStyle backgroundStyle;
    public final boolean lightStatusBar;

    public CancelOrderAppBarListener(IpoCancelOrderHeaderFragmentDelegate delegate,
            DesignProductCollapsingAppBarLayout.BackgroundStyle backgroundStyle, boolean lightStatusBar) {
        this.delegate = delegate;
        this.backgroundStyle = backgroundStyle;
        this.lightStatusBar = lightStatusBar;
    }

    /**
     * Holds the last collapsed state handled, despite its name; it starts false, so a bar that
     * starts expanded gets no update until it first collapses.
     */
    public boolean lastLightStatus;

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        boolean isCollapsed = delegate.fragment.getBinding().appBar.isCollapsed();
        // Update the status bar icons only when the collapsed state changes
        if (isCollapsed != lastLightStatus) {
            WindowInsetsControllerCompat statusBarController = ViewCompat.getWindowInsetsController(delegate.fragment.requireActivity().getWindow().getDecorView());
            // Without a controller the new state is still recorded, so that change is not applied
            // later.
            if (statusBarController != null) {
                statusBarController.setAppearanceLightStatusBars(delegate.shouldUseLightStatusIcons(backgroundStyle, lightStatusBar, !isCollapsed));
            }
            lastLightStatus = isCollapsed;
        }
    }
}
