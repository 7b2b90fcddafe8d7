/*
 * Interface for a portfolio event bus: publishing portfolio items, a SharedFlow of events, and
 * clear.
 */
package app.portfolio.events;

import inv.feature.portfolio.main.composite.common.PortfolioItem;

import kotlinx.coroutines.flow.SharedFlow;

public interface PortfolioEventBus {
    void publish(PortfolioItem event);

    SharedFlow events();

    void clear();
}
