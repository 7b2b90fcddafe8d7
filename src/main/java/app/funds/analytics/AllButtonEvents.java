/*
 * Two click callbacks, one for withdrawing all and one for transferring all.
 */
package app.funds.analytics;

public interface AllButtonEvents {
    void trackWithdrawAllClick();
    void trackTransferAllClick();
}
