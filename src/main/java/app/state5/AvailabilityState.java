/*
 * Holds an availability flag, an assets sorting settings object and a portfolio view listener as
 * final public fields of a ViewModel, each set once by the constructor.
 */
package app.state5;

import androidx.lifecycle.ViewModel;

import app.portfolio.analytics.PortfolioViewListener;

import portfolio.settings.sorting.AssetsSortingSettings;

public final class AvailabilityState extends ViewModel {
    public final boolean available;

    public final AssetsSortingSettings model;

    public final PortfolioViewListener events;

    public AvailabilityState(
            boolean available,

            AssetsSortingSettings model,

            PortfolioViewListener events
    ) {
        this.available = available;
        this.model = model;
        this.events = events;
    }
}
