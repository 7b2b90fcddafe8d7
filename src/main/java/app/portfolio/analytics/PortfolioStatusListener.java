package app.portfolio.analytics;

import inv.feature.portfolio.analytics.api.model.PortfolioStatus;

/**
 * Callbacks for status selection with a chart value, start-end range changes, count changes and
 * reset.
 */
public interface PortfolioStatusListener {

    void onStatusChanged(boolean selected, PortfolioStatus info, float chartValue);

    void onRangeChanged(int startChartValue, int endChartValue);

    void onCountChanged(int activePanel);

    void onReset();

}
