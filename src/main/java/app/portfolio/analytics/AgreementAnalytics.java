/*
 * Holder contract for an agreement's analytics data: account id, info and portfolio state are set,
 * and info and a PortfolioAnalyticsInfo are read back.
 */
package app.portfolio.analytics;

import app.agreement.Portfolio;
import inv.feature.portfolio.analytics.api.model.AgreementAnalyticsInfo;
import app.portfolio4.PortfolioAnalyticsInfo;

public interface AgreementAnalytics {

    PortfolioAnalyticsInfo getAnalytics();
    void setAccountId(String accountId);

    void setInfo(AgreementAnalyticsInfo info);
    void setState(Portfolio state);

    AgreementAnalyticsInfo getInfo();
}
