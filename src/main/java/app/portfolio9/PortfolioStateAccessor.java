/*
 * Reads and writes the current filter state through a PortfolioStore and adds no logic of its own.
 */
package app.portfolio9;

import filters.FilterState;

public final class PortfolioStateAccessor {

    public final PortfolioStore store;

    public PortfolioStateAccessor(PortfolioStore portfolioStore) {
        this.store = portfolioStore;
    }

    public final FilterState getCurrent() {
        return this.store.getCurrent();
    }

    public final void setCurrent(FilterState filterState) {
        this.store.setCurrent(filterState);
    }
}
