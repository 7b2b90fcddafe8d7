/*
 * Declares four argument-less tracking callbacks, implemented by AddingFundsTracker.
 */
package app.funds.analytics;

public interface AddingFundsEvents {
    void trackShow();
    void trackNextClick();
    void trackErrorShow();
    void trackInfoClick();
}
