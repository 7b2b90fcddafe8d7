/*
 * Three click callbacks, one for each of the top-up, withdraw and transfer buttons.
 */
package app.funds.analytics;

public interface OperationPanelEvents {
    void trackTopUpClick();
    void trackWithdrawClick();
    void trackTransferClick();
}
