package ipo.trade.ui;

import com.google.android.material.snackbar.BaseTransientBottomBar;

import inv.feature.ipo.trade.impl.presentation.view.delegate.IpoTradeFragmentDelegate;

public final class ReplayResetListener extends BaseTransientBottomBar.g_2<tf1.c_2> {
    public ReplayResetListener(IpoTradeFragmentDelegate aDelegate) {
        super();
        delegate = aDelegate;
    }

    public final IpoTradeFragmentDelegate delegate;

    @Override
    public void a(int event, tf1.c_2 o) {
        // Only events 0 and 2 clear the replay cache, so new collectors of snackbarEvents stop
        // receiving earlier values.
        if (event == 0 || event == 2) {
            delegate.getViewModel().snackbarEvents.resetReplayCache();
        }
    }
}
