/*
 * Declares the analytics calls made from the trading order form and from the order status screen:
 * clicks, screen shows, banners, errors and technical events. Status-screen calls take a
 * TradingOrderStatusAnalyticParams describing that order, while order-form calls carry no order
 * parameters. setNotification is the only method with a body, and it forwards to showBanner.
 */
package app.melmero.analytics;

import inv.feature.tradeoperations.impl.analytics.TradingOrderStatusAnalyticParams;

public interface OperationsAnalytics {
    void clearStatusClicks();

    void clickAmount();

    void clickAvailableAmount();

    void clickAvailableQuantity();

    void clickBack();

    void clickBondSelector();

    void clickBuy();

    void clickDeposit();

    void clickInstrumentLogo(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams);

    void clickMarginTestButton(String str);

    void clickMinus();

    void clickPlus();

    void clickQuantity();

    void clickSell();

    void clickStatusDone(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams);

    void clickStatusPortfolio(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams);

    void clickStatusTry(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams);

    void clickWhy();

    void clickWhyClose();

    void clickWhyOk();

    void logScreenShow();

    /**
     * Takes only an event name, with no order details.
     */
    void logTechnicalEvent(String str);

    void reportError(String str);

    void reportStatusError(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams);

    void showBanner(String str);

    /**
     * The order form shows a notification banner with this text: the same event as showBanner.
     */
    default void setNotification(String text) {
        showBanner(text);
    }

    void showMainScreen();

    void showMarginTest();

    void showOrderBook();

    void showOrderTypeInfo();

    void showOrderTypeScreen();

    void showStatus(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams);

    void swipeDepositLeft();

    void swipeDepositRight();
}
