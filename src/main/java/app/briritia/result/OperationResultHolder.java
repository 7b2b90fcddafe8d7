/*
 * Wraps the AnalyticsTracker that WithdrawalResultMapper logs its result and click events to.
 */
package app.briritia.result;

import tracking.AnalyticsTracker;

public final class OperationResultHolder {
    public final AnalyticsTracker data;

    public OperationResultHolder(AnalyticsTracker data) {
        this.data = data;
    }
}
