/*
 * Bundles the resource text, trading calendar, result holder and analytics hub into one object.
 * Each value is stored as given, although two parameter names differ from their fields:
 * resourceManipulation goes to resources, and data goes to holder.
 */
package app.briritia.result;

import trading.api.CalendarConfigProvider;
import app.funds.analytics.AnalyticsEventHub;
import app.resources.ResourceText;

public final class OperationResultDependencies {
    public final AnalyticsEventHub analytics;
    public final OperationResultHolder holder;
    public final ResourceText resources;
    public final CalendarConfigProvider tradingTimes;

    public OperationResultDependencies(ResourceText resourceManipulation, CalendarConfigProvider tradingTimes, OperationResultHolder data, AnalyticsEventHub analytics) {
        this.resources = resourceManipulation;
        this.tradingTimes = tradingTimes;
        this.holder = data;
        this.analytics = analytics;
    }
}
