/*
 * Runnable that selects one tab through the host's toolbar listener. The tab index is fixed when
 * the runnable is created, so it can be posted and run later.
 */
package app.portfolio.view;

import app.binding5.AnalystAdapter;
import inv.feature.portfolio.main.composite.impl.presentation.fragment.PortfolioCompositePrimaryFragment;
import kotlin.reflect.KProperty;

public final class TabSelectRunnable implements Runnable {

    public final AnalystAdapter host;
    public final int tabIndex;

    public TabSelectRunnable(AnalystAdapter analystFeed, int tabIndex) {
        host = analystFeed;
        this.tabIndex = tabIndex;
    }

    @Override
    public final void run() {
        KProperty<Object>[] properties = PortfolioCompositePrimaryFragment.delegatedProperties;
        host.toolbarListener.select(tabIndex, false);
    }
}
