/*
 * Tracking contract for the withdrawal flow, extending the all-amount click. It adds a taxes
 * article display, a taxes click and a next click to the transfer-like set: display with a
 * TimeEventState for timed events, input and next-step errors, and result display with a
 * success-or-fault boolean plus close and portfolio clicks per result state.
 */
package app.funds.analytics;

import inv.feature.nontrade.impl.analytics.TimeEventState;
import inv.feature.nontrade.impl.analytics.WithdrawalInputError;

public interface WithdrawalFundsEvents extends AllClickEvents {
    void trackTaxesArticleShow();
    void trackTaxesClick();
    void trackShow(TimeEventState timeEventState);
    void trackNextClick();
    void trackNextError();
    void trackErrorShow();
    void trackInputError(WithdrawalInputError withdrawalInputError);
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
