/*
 * Declares the analytics events for the order-meet screens: one method for each screen shown,
 * click, status change or error, each taking a MelteNorId plus the identifiers that event reports
 * as parameters.
 */
package analytics2;

public interface MelteNorAnalytics {
    void showNewOrderMeet(String melteNorId, String isin, String meetOrders, String accounts);

    void clickCreateNewOrderMeet(String melteNorId, String isin);

    void clickParticipateActionMeet(String melteNorId, String isin);

    void actionMeetError(String melteNorId, String errorType);

    void showActionMeetHistory(String melteNorId, String isin, String orderId);

    void newOrderMeetStatusCreated(String melteNorId, String isin);

    void showActionMeet(String melteNorId, String isin, String meetOrders);

    void actionMeetHistoryError(String melteNorId, String orderId, String errorType);

    void newOrderMeetStatusError(String melteNorId, String isin);
}
