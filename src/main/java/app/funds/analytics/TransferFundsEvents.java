/*
 * Tracking contract for the transfer flow, extending the all-amount click. It covers screen and
 * result display with a TimeEventState that the tracker maps to starting or ending a timed event,
 * plus input and next-step errors and close or portfolio clicks on the general, success and fault
 * result states. The boolean in trackResultShow chooses success or fault.
 */
package app.funds.analytics;

import inv.feature.nontrade.impl.analytics.TimeEventState;
import inv.feature.nontrade.impl.analytics.TransferInputError;

public interface TransferFundsEvents extends AllClickEvents {
    void trackShow(TimeEventState timeEventState);
    void trackNextError();
    void trackErrorShow();
    void trackInputError(TransferInputError transferInputError);
    void trackResultShow(boolean z, TimeEventState timeEventState);
    void trackResultCloseClick();
    void trackResultPortfolioClick();
    void trackResultSuccessShow();
    void trackResultSuccessCloseClick();
    void trackResultSuccessPortfolioClick();
    void trackResultFaultShow();
    void trackResultFaultCloseClick();
    void trackResultFaultPortfolioClick();
}
