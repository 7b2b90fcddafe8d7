/*
 * Bundles three collaborators, a PrefsStore, a ValueStore and a PortfolioFormatter, into final
 * fields set once by the constructor.
 */
package melmero;

import app.portfolio.PortfolioFormatter;
import auth.storage.ValueStore;
import app.prefs.api.PrefsStore;

public final class MelmeRoDependencies {
    public final PortfolioFormatter formatter;
    public final PrefsStore marketDataRepository;
    public final ValueStore orderDetailsProvider;

    public MelmeRoDependencies(PrefsStore prefsStore, ValueStore valueStore, PortfolioFormatter portfolioFormatter) {
        // The PrefsStore goes into marketDataRepository and the ValueStore into
        // orderDetailsProvider.
        this.marketDataRepository = prefsStore;
        this.orderDetailsProvider = valueStore;
        this.formatter = portfolioFormatter;
    }
}
