/*
 * Item click listener for a payouts list that reacts only to header cells; other item types and
 * the extra click argument are ignored. A header click first reports a screen start to the
 * delegate's analytics listener. It then navigates forward to the upcoming payouts screen through
 * the router found among the parents of the delegate's fragment.
 */
package portfolio.payouts;

import android.view.View;

import inv.feature.portfolio.coreui.cell.HeaderCell;
import inv.feature.portfolio.payouts.presentation.delegate.UpcomingPayoutsFragmentDelegate;
import inv.feature.portfolio.payouts.presentation.navigation.UpcomingPayoutsScreen;

import app.cells.BindableItem;
import app.cells.ItemClickListener;
import app.portfolio.analytics.PortfolioAnalyticsListener;

import unnamed.CommonUtils2;

public final class PayoutsItemClickListener implements ItemClickListener {

    public final UpcomingPayoutsFragmentDelegate<?> fragmentDelegate;

    public PayoutsItemClickListener(UpcomingPayoutsFragmentDelegate<?> upcomingPayoutsFragmentDelegate) {
        this.fragmentDelegate = upcomingPayoutsFragmentDelegate;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object o) {
        onHeaderClick(item, view);
    }

    public final void onHeaderClick(BindableItem<?> item, View view) {
        if (item instanceof HeaderCell) {
            UpcomingPayoutsFragmentDelegate<?> delegate = fragmentDelegate;
            ((PortfolioAnalyticsListener) delegate.analyticsListener.getValue()).onScreenStarted();
            // Analytics is reported before this step, so the event is already sent even if looking
            // up the router or navigating fails.
            CommonUtils2.navigateForward(CommonUtils2.findConveyRouterInParents(delegate.fragment), UpcomingPayoutsScreen.INSTANCE);
        }
    }
}
