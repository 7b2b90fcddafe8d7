/*
 * Touch listener for the portfolio fragment's recycler. On the first touch it removes itself and
 * stops the shimmer adapter from notifying the scroll reset observer.
 */
package app.touch2;

import android.view.MotionEvent;
import android.view.View;

import inv.feature.portfolio.main.presentation.PortfolioFragment;

public final class PortfolioTouchListener implements View.OnTouchListener {

    public final PortfolioFragment fragment;

    public PortfolioTouchListener(PortfolioFragment portfolioFragment) {
        this.fragment = portfolioFragment;
    }

    // Reacts to the first touch only, then detaches itself.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PortfolioFragment portfolioFragment = this.fragment;
        portfolioFragment.getBinding().recycler.setOnTouchListener(null);
        portfolioFragment.shimmerAdapter.unregisterAdapterDataObserver(portfolioFragment.resetScrollPositionDataObserver);
        // Returning false leaves the touch unconsumed, so the recycler still handles it as usual.
        return false;
    }
}
