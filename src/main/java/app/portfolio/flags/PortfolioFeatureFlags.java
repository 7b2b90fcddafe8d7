/*
 * Declares the portfolio settings that callers read: boolean switches, string values, and
 * getFeatureValue for a value named by the caller.
 */
package app.portfolio.flags;

public interface PortfolioFeatureFlags {

    String getPositionsMockUrl();

    boolean isPositionSortByCost();

    String getMdataRatesTickers();

    boolean isPositionsMockUrlEnabled();

    boolean isPositionNewCardModifiedDesign();

    boolean isSi2PortfolioOpenBrokerage();

    boolean isUpcomingPayments();

    boolean isPortfolioCustomPositionEnabled();

    String getCustomServerUrl();

    String getPositionCardVisible();

    boolean isModifiedDesign();

    String getPortfolioMainDataResponseTimeoutDuration();

    boolean isScpSupportForOldPortfolio();

    boolean isAllAccounts();

    boolean isSi2PortfolioOpenIis();

    boolean isCurrencyCatalogForMdataRatesEnabled();

    boolean isPortfolioMainDataResponseTimeoutEnabled();

    /**
     * Returns the value stored under the given key rather than a fixed setting; the implementation
     * reads it through a single flag.
     */
    String getFeatureValue(String key);

    boolean isAllAccountsOpenNew();
}
