package portfolio.payouts;

import android.view.View;

import inv.coreui.fragment.BaseScopeFragment;
import inv.feature.portfolio.coreui.cell.HeaderCell;
import inv.feature.portfolio.payouts.presentation.delegate.UpcomingPayoutsFragmentDelegate;
import inv.feature.portfolio.payouts.presentation.navigation.UpcomingPayoutsScreen;

import app.cells.BindableItem;
import app.cells.ClickListener;
import app.portfolio.analytics.PortfolioAnalyticsListener;

import unnamed.NavigatorExtensions;

public final class PayoutsItemClickListener implements ClickListener {

    public final UpcomingPayoutsFragmentDelegate<BaseScopeFragment> fragmentDelegate;

    public PayoutsItemClickListener(UpcomingPayoutsFragmentDelegate<BaseScopeFragment> upcomingPayoutsFragmentDelegate) {
        this.fragmentDelegate = upcomingPayoutsFragmentDelegate;
    }

    @Override
    public final void onItemClick(BindableItem<?> item, View view, Object o) {
        // The third click argument is dropped.
        onHeaderClick(item, view);
    }

    /**
     * Only HeaderCell items react. Other items, and the view for every item, are ignored.
     */
    public final void onHeaderClick(BindableItem<?> item, View view) {
        if (item instanceof HeaderCell) {
            UpcomingPayoutsFragmentDelegate<BaseScopeFragment> delegate = fragmentDelegate;
            ((PortfolioAnalyticsListener) delegate.analyticsListener.getValue()).onScreenStarted();
            NavigatorExtensions.navigate(NavigatorExtensions.getNavigator(delegate.fragment), UpcomingPayoutsScreen.INSTANCE);
        }
    }
}
