/*
 * Implements the order-form analytics by turning each call into an event sent through the
 * AnalyticsTracker passed in. Order-form events start from an OrderStatusEventBuilder filled from
 * the OrderParams held for the whole form, so they share direction, instrument type, ticker, class
 * code and order type. Status-screen events build from the TradingOrderStatusAnalyticParams passed
 * with each call, which also adds the general status. A few calls add one extra attribute before
 * building. The screen-show, status-click reset and technical calls reach the tracker without an
 * order builder.
 */
package app.melmero.analytics;

import tracking.AnalyticsTracker;
import inv.feature.tradeoperations.impl.analytics.TradingOrderStatusAnalyticParams;
import inv.library.analytics.api.domain.AnalyticsEvent;
import order.OrderParams;

import java.util.EnumSet;
import java.util.LinkedHashMap;

public final class OperationsAnalyticsImpl implements OperationsAnalytics {
    /**
     * Every method ends in a call on this tracker, either track or recordStart.
     */
    public final AnalyticsTracker eventLogger;
    /**
     * A new builder reads this on every order-form event. Status-screen events ignore it and use
     * the parameters passed to them.
     */
    public final OrderParams orderInfo;

    public OperationsAnalyticsImpl(AnalyticsTracker eventLogger, OrderParams orderInfo) {
        this.eventLogger = eventLogger;
        this.orderInfo = orderInfo;
    }

    /**
     * Finishes a builder and hands the built event to the tracker. Every builder-based method goes
     * through here.
     */
    public final void sendEvent(AnalyticsEvent.Builder event) {
        this.eventLogger.track(event.build());
    }

    @Override
    public void clearStatusClicks() {
        // Calls recordStart for each of the four status-screen click names, in this order. They
        // are the same names that clickStatusPortfolio, clickStatusDone, clickStatusTry and
        // clickInstrumentLogo send.
        this.eventLogger.recordStart("Operations StatusScreen Portfolio Click");
        this.eventLogger.recordStart("Operations StatusScreen Done Click");
        this.eventLogger.recordStart("Operations StatusScreen Try Click");
        this.eventLogger.recordStart("Operations StatusScreen Instrument Logo Click");
    }

    @Override
    public void clickAmount() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Amount Click"));
    }

    @Override
    public void clickAvailableAmount() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen AvailableAmount Click"));
    }

    @Override
    public void clickAvailableQuantity() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen AvailableQuantity Click"));
    }

    @Override
    public void clickBack() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Back Click"));
    }

    @Override
    public void clickBondSelector() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen BondSelector Click"));
    }

    @Override
    public void clickBuy() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Buy Click"));
    }

    @Override
    public void clickDeposit() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Deposit Click"));
    }

    @Override
    public void clickInstrumentLogo(TradingOrderStatusAnalyticParams info) {
        sendEvent(new OrderStatusEventBuilder(info).buildEvent("Operations StatusScreen Instrument Logo Click"));
    }

    @Override
    public void clickMarginTestButton(String btnText) {
        OrderStatusEventBuilder orderStatusEventBuilder = new OrderStatusEventBuilder(this.orderInfo);
        // The button text goes into the regular attributes next to the order fields. A null or
        // empty text leaves the key out, because putAttribute removes it.
        orderStatusEventBuilder.putAttribute("Button_text", btnText);
        sendEvent(orderStatusEventBuilder.buildEvent("Operations Screen MarginTest Button Click"));
    }

    @Override
    public void clickMinus() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen MinusButton Click"));
    }

    @Override
    public void clickPlus() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen PlusButton Click"));
    }

    @Override
    public void clickQuantity() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Quantity Click"));
    }

    @Override
    public void clickSell() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Sell Click"));
    }

    @Override
    public void clickStatusDone(TradingOrderStatusAnalyticParams info) {
        sendEvent(new OrderStatusEventBuilder(info).buildEvent("Operations StatusScreen Done Click"));
    }

    @Override
    public void clickStatusPortfolio(TradingOrderStatusAnalyticParams info) {
        sendEvent(new OrderStatusEventBuilder(info).buildEvent("Operations StatusScreen Portfolio Click"));
    }

    @Override
    public void clickStatusTry(TradingOrderStatusAnalyticParams info) {
        sendEvent(new OrderStatusEventBuilder(info).buildEvent("Operations StatusScreen Try Click"));
    }

    @Override
    public void clickWhy() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Why Click"));
    }

    @Override
    public void clickWhyClose() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Why Close Click"));
    }

    @Override
    public void clickWhyOk() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Why Ok Click"));
    }

    @Override
    public void logScreenShow() {
        // showMainScreen sends an "Operations Screen Show" event with order attributes. This call
        // instead records a start under that same name through recordStart.
        this.eventLogger.recordStart("Operations Screen Show");
    }

    @Override
    public void logTechnicalEvent(String eventName) {
        // Built by hand rather than through the order builder, so the event carries only its name
        // and the TECHNICAL flag, with empty attribute and extra maps.
        EnumSet flags = EnumSet.noneOf(AnalyticsEvent.Flag.class);
        LinkedHashMap attributes = new LinkedHashMap();
        LinkedHashMap extras = new LinkedHashMap();
        flags.add(AnalyticsEvent.Flag.TECHNICAL);
        AnalyticsEvent event = new AnalyticsEvent(eventName, flags, attributes, extras);
        this.eventLogger.track(event);
    }

    @Override
    public void reportError(String errorCode) {
        OrderStatusEventBuilder orderStatusEventBuilder = new OrderStatusEventBuilder(this.orderInfo);
        // The code is stored under Error_code. A null or empty code is dropped, and the event is
        // still sent.
        orderStatusEventBuilder.putAttribute("Error_code", errorCode);
        sendEvent(orderStatusEventBuilder.buildEvent("Operations Screen Error"));
    }

    @Override
    public void reportStatusError(TradingOrderStatusAnalyticParams info) {
        sendEvent(new OrderStatusEventBuilder(info).buildEvent("Operations StatusScreen Error"));
    }

    @Override
    public void showBanner(String message) {
        OrderStatusEventBuilder orderStatusEventBuilder = new OrderStatusEventBuilder(this.orderInfo);
        // The banner text is recorded under error.reject_reason, which is also where
        // setNotification in the interface ends up.
        orderStatusEventBuilder.putAttribute("error.reject_reason", message);
        sendEvent(orderStatusEventBuilder.buildEvent("Operations Screen Banner Show"));
    }

    @Override
    public void showMainScreen() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Show"));
    }

    @Override
    public void showMarginTest() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen MarginTest Show"));
    }

    @Override
    public void showOrderBook() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations OrderBook Show"));
    }

    @Override
    public void showOrderTypeInfo() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations OrderType Info Show"));
    }

    @Override
    public void showOrderTypeScreen() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations OrderType Show"));
    }

    @Override
    public void showStatus(TradingOrderStatusAnalyticParams info) {
        OrderStatusEventBuilder orderStatusEventBuilder = new OrderStatusEventBuilder(info);
        // The builder's extra map is edited directly because putAttribute writes only the regular
        // attributes. Extras reach the event through buildEvent, which skips null values.
        LinkedHashMap linkedHashMap = orderStatusEventBuilder.extraAttributes;
        Long lots = info.lots;
        String lotQuantity = null;
        // A lot count of 5 becomes the string "5" under lot_quantity. A null count removes the
        // key, so the extra appears only when the count is known.
        if (lots != null) {
            String lotsText = lots.toString();
            if (lotsText != null && lotsText.length() != 0) {
                lotQuantity = lotsText;
            }
        }
        if (lotQuantity == null) {
            linkedHashMap.remove("lot_quantity");
        } else {
            linkedHashMap.put("lot_quantity", lotQuantity);
        }
        sendEvent(orderStatusEventBuilder.buildEvent("Operations StatusScreen Show"));
    }

    @Override
    public void swipeDepositLeft() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Deposit Left Swipe Click"));
    }

    @Override
    public void swipeDepositRight() {
        sendEvent(new OrderStatusEventBuilder(this.orderInfo).buildEvent("Operations Screen Deposit Right Swipe Click"));
    }
}
