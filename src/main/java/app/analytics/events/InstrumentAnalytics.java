/*
 * Declares the analytics callbacks for the buy and sell instrument screens, their result screens,
 * the order book and notification alerts. Most calls carry an isBuy flag that picks between a buy
 * event and a sell event. In InstrumentAnalyticsTracker some calls come in pairs: one starts an
 * event and a later call ends the event of the same name.
 */
package app.analytics.events;

import inv.network.entity.enums.OrderType;

import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode;

public interface InstrumentAnalytics {
    void onErrorShow(boolean isBuy, String instrumentType, String isin, ErrorCode errorCode);

    void onNextClickError(OperationErrorEvent error);

    void onOrderTypeChangeClick(boolean isBuy);

    void onScreenOpen(boolean isBuy);

    void onScreenShow(String instrumentType, String isin, boolean isBuy);

    void onBackClick(boolean isBuy);

    void onNextClick(boolean isBuy);

    void onFaultShow(boolean isBuy);

    void onFaultDetailsShow(boolean isBuy, String instrumentType, String isin, OrderType orderType);

    void onSuccessShow(boolean isBuy);

    void onSuccessDetailsShow(boolean isBuy, String instrumentType, String isin, OrderType orderType);

    void onCloseClick(boolean isBuy);

    void onPortfolioClick(boolean isBuy);

    void onTabErrorShow(String tabName);

    void onOrderBookShow();

    void onOrderBookDetailsShow(String instrumentType, String ticker, String classCode,
                                String lastDealPrice);

    void onOrderBookClick(String instrumentType, String transactionType, String ticker,
                          String classCode, String limitPrice, String lastDealPrice);

    /**
     * The tracker sends instrumentTypeTag, param2 and param1 as InstrumentType, Param2 and Param1,
     * with the last two turned into strings.
     */
    void onNotificationAlertSettingsClick(String instrumentTypeTag, int param2, boolean param1);

    void onNotificationAlertCancelClick(String instrumentTypeTag, int param2, boolean param1);
}
