/*
 * Stands in wherever OperationsAnalytics is expected. Each override here has an empty body and the
 * class keeps no fields, so any number of calls, in any order, changes nothing and throws nothing.
 */
package app.melmero.analytics;

import inv.feature.tradeoperations.impl.analytics.TradingOrderStatusAnalyticParams;

/**
 * The order form's analytics while the order-form toggle is off: every event is dropped, so
 * nothing is sent.
 */
public final class NoOpOrderTypesRepository implements OperationsAnalytics {
    @Override
    public void clearStatusClicks() {
    }

    @Override
    public void clickAmount() {
    }

    @Override
    public void clickAvailableAmount() {
    }

    @Override
    public void clickAvailableQuantity() {
    }

    @Override
    public void clickBack() {
    }

    @Override
    public void clickBondSelector() {
    }

    @Override
    public void clickBuy() {
    }

    @Override
    public void clickDeposit() {
    }

    /**
     * The parameter object is never read, so a null TradingOrderStatusAnalyticParams passes
     * without error here and in the other status methods.
     */
    @Override
    public void clickInstrumentLogo(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams) {
    }

    /**
     * The string is ignored, so callers may pass any value, including null.
     */
    @Override
    public void clickMarginTestButton(String str) {
    }

    @Override
    public void clickMinus() {
    }

    @Override
    public void clickPlus() {
    }

    @Override
    public void clickQuantity() {
    }

    @Override
    public void clickSell() {
    }

    @Override
    public void clickStatusDone(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams) {
    }

    @Override
    public void clickStatusPortfolio(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams) {
    }

    @Override
    public void clickStatusTry(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams) {
    }

    @Override
    public void clickWhy() {
    }

    @Override
    public void clickWhyClose() {
    }

    @Override
    public void clickWhyOk() {
    }

    @Override
    public void logScreenShow() {
    }

    @Override
    public void logTechnicalEvent(String str) {
    }

    /**
     * Error text given here is discarded as well, so the order form's errors reach no reporting
     * through this class.
     */
    @Override
    public void reportError(String str) {
    }

    @Override
    public void reportStatusError(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams) {
    }

    @Override
    public void showBanner(String str) {
    }

    @Override
    public void showMainScreen() {
    }

    @Override
    public void showMarginTest() {
    }

    @Override
    public void showOrderBook() {
    }

    @Override
    public void showOrderTypeInfo() {
    }

    @Override
    public void showOrderTypeScreen() {
    }

    @Override
    public void showStatus(TradingOrderStatusAnalyticParams tradingOrderStatusAnalyticParams) {
    }

    @Override
    public void swipeDepositLeft() {
    }

    /**
     * Both swipe directions are dropped alike, so deposit paging leaves no trace through this
     * class.
     */
    @Override
    public void swipeDepositRight() {
    }
}
