/*
 * Immutable bundle of four screen dependencies, each set once in the constructor and exposed as a
 * public final field.
 */
package app.ui.deps;

import app.contentapi.FeedbackSink;
import app.contentapi.PlaceInfoSource;

import app.settings.ThemeSettings;

import banners.PortfolioAvailability;

public final class ScreenDependencies {

    public final PlaceInfoSource factory;

    public final FeedbackSink router;

    public final PortfolioAvailability store;

    public final ThemeSettings tracker;

    /**
     * Parameter order is FeedbackSink, PlaceInfoSource, PortfolioAvailability, ThemeSettings. Each
     * is stored in the field of its own type, as assigned below.
     */
    public ScreenDependencies(FeedbackSink feedbackSink, PlaceInfoSource placeInfoSource, PortfolioAvailability portfolioAvailability, ThemeSettings themeSettings) {
        this.router = feedbackSink;
        this.factory = placeInfoSource;
        this.store = portfolioAvailability;
        this.tracker = themeSettings;
    }
}
