package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo;
import inv.feature.portfolio.analytics.api.model.GroupBy;
import inv.feature.portfolio.analytics.api.model.PortfolioAnalyticsError;
import inv.feature.portfolio.analytics.api.model.UpcomingPayoutAnalyticsType;

/**
 * Callbacks for portfolio view events. Most carry a selected or visible flag, and several also
 * name a GroupBy, a group text or a payout type. This lets one implementation tell which element
 * changed and in which direction.
 */
public interface PortfolioViewListener {

    /**
     * Account status events carry the status, its GroupBy and whether grouping is on.
     */
    void onAccountStatusChanged(boolean selected, AgreementAnalyticsInfo.AccStatus status,
                                GroupBy group, boolean grouping);

    /**
     * Error events also receive the PortfolioAnalyticsError whose display toggled.
     */
    void onErrorDetailsToggled(boolean visible, PortfolioAnalyticsError state);

    void onErrorToggled(boolean visible, PortfolioAnalyticsError state);

    void onRefreshed();

    void onHintToggled(boolean selected);

    void onDetailsToggled(boolean selected);

    void onEmptyToggled(boolean selected);

    void onLoadingToggled(boolean selected);

    void onRetryToggled(boolean src);

    void onGroupByChanged(boolean selected, GroupBy groupBy);

    /**
     * onGroupChanged and onGroupDetailsChanged share one parameter list: selected, groupBy, group
     * and action text.
     */
    void onGroupChanged(boolean selected, GroupBy groupBy, String group,
                        String action);

    void onGroupDetailsChanged(boolean selected, GroupBy groupBy, String group,
                        String action);

    void onUpcomingPayoutToggled(UpcomingPayoutAnalyticsType type, boolean selected);

    void onBannerToggled(boolean selected);

    void onPayoutDetailsToggled(UpcomingPayoutAnalyticsType type, boolean selected);

    void onChartToggled(boolean selected);

    void onGroupSelected(boolean selected, GroupBy groupBy);

    void onItemToggled(String info, boolean selected);

    void onFilterToggled(boolean selected);

    void onSortToggled(boolean selected);

    void onSearchToggled(boolean selected);


}
