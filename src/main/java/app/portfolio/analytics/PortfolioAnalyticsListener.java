package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError;
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;
import inv.feature.portfolio.pref.api.domain.model.DiffPeriod;
import inv.feature.portfolio.pref.api.domain.model.FirstInvestmentCardType;
import inv.feature.portfolio.pref.api.domain.model.MainSectionType;

/**
 * Callbacks for portfolio screen events: start and stop, retry, the period picker, navigation
 * clicks, payout and first-investment cards, main sections, diff period and errors. Several take a
 * type or section value that names which item was involved.
 */
public interface PortfolioAnalyticsListener {

    void onScreenStarted();

    void onScreenStopped();

    void onRetryClicked();

    void onPeriodPickerOpened();
    void onSwitchToggled(boolean enabled);

    void onInvestmentsOpened();
    void onSortOpened();
    void onBackClicked();
    void onHelpOpened();
    void onFilterChanged(boolean enabled);
    void onDetailsOpened();

    /**
     * Clicked and shown payouts both take an UpcomingPayoutAnalyticsType.
     */
    void onUpcomingPayoutClicked(UpcomingPayoutAnalyticsType type);
    void onFirstInvestmentCardClicked(FirstInvestmentCardType type);

    void onUpcomingPayoutShown(UpcomingPayoutAnalyticsType type);

    void onMainSectionExpanded(MainSectionType section);
    void onMainSectionShown(MainSectionType section);
    void onDiffPeriodSelected(DiffPeriod diffPeriod);

    // Error
    void onErrorShown(PortfolioAnalyticsError error);
    /**
     * Takes the same error type as onErrorShown.
     */
    void onErrorDismissed(PortfolioAnalyticsError error);

}
