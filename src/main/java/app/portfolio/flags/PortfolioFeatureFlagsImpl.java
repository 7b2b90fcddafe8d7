/*
 * Answers portfolio settings by asking a text resolver about feature flags. Each method builds a
 * fresh FeatureFlag from a name, false, a fixed string, the "Portfolio" string and an optional
 * key. It then calls either accept(flag, true) for a switch or replaceWith("Portfolio", flag,
 * name) for a string value. Nothing is cached, so every call goes to the resolver again. Several
 * getters share their flag definition with a matching switch, so any edit to a flag's arguments
 * must be made in both places.
 */
package app.portfolio.flags;

import featureflags.FeatureFlag;
import app.remote.TextResolver;

public final class PortfolioFeatureFlagsImpl implements PortfolioFeatureFlags {

    /**
     * The only state; every method reads through it.
     */
    public final TextResolver featureStore;

    public PortfolioFeatureFlagsImpl(TextResolver featureStore) {
        this.featureStore = featureStore;
    }

    @Override
    public String getPositionsMockUrl() {
        // Same flag as isPositionsMockUrlEnabled; the value is read under a parameter name equal
        // to the flag name.
        FeatureFlag positionsMockUrl = new FeatureFlag("positionsMockUrl", false, "future", "Portfolio",
                "positionsMockUrl");

        return featureStore.replaceWith("Portfolio", positionsMockUrl,
                "positionsMockUrl");
    }

    @Override
    public boolean isPositionSortByCost() {
        FeatureFlag positionSortByCost = new FeatureFlag("positionSortByCost", false, "1.27", "Portfolio",
                null);

        return featureStore.accept(positionSortByCost, (boolean) true);
    }

    @Override
    public String getMdataRatesTickers() {
        // Reads tickersForMdataRates from the currencyCatalogForMdataRates flag, which
        // isCurrencyCatalogForMdataRatesEnabled also checks.
        FeatureFlag currencyCatalogForMdataRates = new FeatureFlag("currencyCatalogForMdataRates", false, "1.23",
                "Portfolio", null);

        return featureStore.replaceWith("Portfolio", currencyCatalogForMdataRates,
                "tickersForMdataRates");
    }

    @Override
    public boolean isPositionsMockUrlEnabled() {
        // Built the same way as the flag in getPositionsMockUrl, so the switch and the URL stay
        // tied to one definition.
        FeatureFlag positionsMockUrl = new FeatureFlag("positionsMockUrl", false, "future", "Portfolio",
                "positionsMockUrl");

        return featureStore.accept(positionsMockUrl, (boolean) true);
    }

    @Override
    public boolean isPositionNewCardModifiedDesign() {
        FeatureFlag positionNewCardModifiedDesign = new FeatureFlag("positionNewCardModifiedDesign", false, "1.27",
                "Portfolio", null);

        return featureStore.accept(positionNewCardModifiedDesign, (boolean) true);
    }

    @Override
    public boolean isSi2PortfolioOpenBrokerage() {
        // si2PortfolioOpenBrokerage and si2PortfolioOpenIis are separate flags built with the same
        // arguments apart from the name.
        FeatureFlag si2PortfolioOpenBrokerage = new FeatureFlag("si2PortfolioOpenBrokerage", false, "1.22",
                "Portfolio", null);

        return featureStore.accept(si2PortfolioOpenBrokerage, (boolean) true);
    }

    @Override
    public boolean isUpcomingPayments() {
        FeatureFlag upcomingPayments = new FeatureFlag("upcomingPayments", false, "1.19", "Portfolio",
                null);

        return featureStore.accept(upcomingPayments, (boolean) true);
    }

    @Override
    public boolean isPortfolioCustomPositionEnabled() {
        // Named after the URL but used as the switch; getCustomServerUrl reads customServerUrl
        // from the same flag.
        FeatureFlag portfolioCustomPositionUrl = new FeatureFlag("portfolioCustomPositionUrl", false, "1.19",
                "Portfolio", null);

        return featureStore.accept(portfolioCustomPositionUrl, (boolean) true);
    }

    @Override
    public String getCustomServerUrl() {
        FeatureFlag portfolioCustomPositionUrl = new FeatureFlag("portfolioCustomPositionUrl", false, "1.19",
                "Portfolio", null);

        return featureStore.replaceWith("Portfolio", portfolioCustomPositionUrl,
                "customServerUrl");
    }

    @Override
    public String getPositionCardVisible() {
        // The flag is positionCardModifiedDesign, yet the value read is positionCardVisible; no
        // other method here uses this flag.
        FeatureFlag positionCardModifiedDesign = new FeatureFlag("positionCardModifiedDesign", false, "1.21",
                "Portfolio", null);

        return featureStore.replaceWith("Portfolio", positionCardModifiedDesign,
                "positionCardVisible");
    }

    @Override
    public boolean isModifiedDesign() {
        // This flag also backs getFeatureValue, so any key read there belongs to the
        // modifiedDesign flag.
        FeatureFlag modifiedDesign = new FeatureFlag("modifiedDesign", false, "1.16", "Portfolio",
                "modifiedDesign");

        return featureStore.accept(modifiedDesign, (boolean) true);
    }

    @Override
    public String getPortfolioMainDataResponseTimeoutDuration() {
        // Shares the portfolioMainDataResponseTimeout flag with
        // isPortfolioMainDataResponseTimeoutEnabled; the duration comes back as a string and is
        // not parsed here.
        FeatureFlag portfolioMainDataResponseTimeout = new FeatureFlag("portfolioMainDataResponseTimeout", false,
                "1.29", "Portfolio", "portfolioMainDataResponseTimeout");

        return featureStore.replaceWith("Portfolio", portfolioMainDataResponseTimeout,
                "portfolioMainDataResponseTimeoutDuration");
    }

    @Override
    public boolean isScpSupportForOldPortfolio() {
        // Like positionsMockUrl, modifiedDesign and portfolioMainDataResponseTimeout, this flag
        // passes its own name as the last argument, where most flags here pass null.
        FeatureFlag scpSupportForOldPortfolio = new FeatureFlag("scpSupportForOldPortfolio", false, "1.18",
                "Portfolio", "scpSupportForOldPortfolio");

        return featureStore.accept(scpSupportForOldPortfolio, (boolean) true);
    }

    @Override
    public boolean isAllAccounts() {
        // allAccounts and allAccountsOpenNew are separate flags, and each is answered
        // independently.
        FeatureFlag allAccounts = new FeatureFlag("allAccounts", false, "1.26", "Portfolio",
                null);

        return featureStore.accept(allAccounts, (boolean) true);
    }

    @Override
    public boolean isSi2PortfolioOpenIis() {
        FeatureFlag si2PortfolioOpenIis = new FeatureFlag("si2PortfolioOpenIis", false, "1.22", "Portfolio",
                null);

        return featureStore.accept(si2PortfolioOpenIis, (boolean) true);
    }

    @Override
    public boolean isCurrencyCatalogForMdataRatesEnabled() {
        FeatureFlag currencyCatalogForMdataRates = new FeatureFlag("currencyCatalogForMdataRates", false, "1.23",
                "Portfolio", null);

        return featureStore.accept(currencyCatalogForMdataRates, (boolean) true);
    }

    @Override
    public boolean isPortfolioMainDataResponseTimeoutEnabled() {
        FeatureFlag portfolioMainDataResponseTimeout = new FeatureFlag("portfolioMainDataResponseTimeout", false,
                "1.29", "Portfolio", "portfolioMainDataResponseTimeout");

        return featureStore.accept(portfolioMainDataResponseTimeout, (boolean) true);
    }

    @Override
    public String getFeatureValue(String key) {
        // Any caller key is looked up under the modifiedDesign flag; for example,
        // getFeatureValue("x") reads parameter x of that flag.
        FeatureFlag modifiedDesign = new FeatureFlag("modifiedDesign", false, "1.16", "Portfolio",
                "modifiedDesign");

        return featureStore.replaceWith("Portfolio", modifiedDesign,
                key);
    }

    @Override
    public boolean isAllAccountsOpenNew() {
        FeatureFlag allAccountsOpenNew = new FeatureFlag("allAccountsOpenNew", false, "1.26", "Portfolio",
                null);

        return featureStore.accept(allAccountsOpenNew, (boolean) true);
    }
}
