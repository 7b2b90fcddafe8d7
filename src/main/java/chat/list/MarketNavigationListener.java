/*
 * Observer that resets the market fragment's navigation stack whenever it fires, whatever value it
 * receives. The stack is rebuilt with a single screen: the composite market screen if the
 * fragment's preferences report ready, otherwise the plain market screen.
 */
package chat.list;

import androidx.lifecycle.Observer;

import portfolios.ReadyPortfoliosChecker;

import app.currency3.UiHelpers;

import inv.convey.screen.Screen;
import inv.feature.market.main.composite.navigation.MarketMainCompositeScreen;
import inv.feature.market.main.presentation.navigation.MarketMainScreen;

import ru.melrano.sberinvestor.market.view.RootMarketFragment;

public final class MarketNavigationListener implements Observer<Object> {
    public final RootMarketFragment fragment;

    public MarketNavigationListener(RootMarketFragment rootMarketFragment) {
        this.fragment = rootMarketFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        RootMarketFragment rootMarketFragment = this.fragment;
        UiHelpers.newStack(rootMarketFragment, 101, new Screen[]{rootMarketFragment.getPreferences().isReady() ? MarketMainCompositeScreen.INSTANCE : MarketMainScreen.instance});
    }
}
