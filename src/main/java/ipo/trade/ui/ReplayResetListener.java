/*
 * Snackbar callback that clears the view model's replayed snackbar events once the bar is
 * dismissed by a swipe or a timeout.
 */
package ipo.trade.ui;

import app.snackbar.Snackbar;
import com.google.android.material.snackbar.BaseTransientBottomBar;

import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeFragmentDelegate;

public final class ReplayResetListener extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public ReplayResetListener(IpoTradeFragmentDelegate aDelegate) {
        super();
        delegate = aDelegate;
    }

    public final IpoTradeFragmentDelegate delegate;

    @Override
    public void onDismissed(Snackbar o, int event) {
        // In the Material callback, 0 is a swipe dismissal and 2 a timeout; any other dismissal
        // keeps the cache.
        if (event == 0 || event == 2) {
            delegate.getViewModel().snackbarEvents.resetReplayCache();
        }
    }
}
