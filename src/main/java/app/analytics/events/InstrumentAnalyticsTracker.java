/*
 * Turns InstrumentAnalytics callbacks into named events on the inherited AnalyticsEventTracker.
 * One-off events use sendSimpleEvent, and paired ones use startEvent and then endEvent under the
 * same name. The pairs are onScreenOpen with onScreenShow, onFaultShow with onFaultDetailsShow,
 * onSuccessShow with onSuccessDetailsShow, and onOrderBookShow with onOrderBookDetailsShow, and
 * the start call must come first. Many events add the user's level and qualification from
 * userProfile, some add the screen source from sessionInfo, and order-type tags are read through
 * resourceProvider.
 */
package app.analytics.events;

import inv.network.entity.enums.OrderType;
import inv.network.entity.enums.TransactionType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import app.analytics2.AnalyticsEventTracker;
import app.referrer.FromParamHolder;
import app.resources.ResourceText;
import ru.melrano.investor.R;
import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode;
import user.agreements.UserLevelState;

public final class InstrumentAnalyticsTracker extends AnalyticsEventTracker implements InstrumentAnalytics {
    /**
     * Supplies the from value added by getSourceParams. It is read on every call, so a later
     * change is picked up.
     */
    public final FromParamHolder sessionInfo;
    /**
     * Resolves the string resources behind the TypeBuy tags in getOrderTypeTag.
     */
    public final ResourceText resourceProvider;
    /**
     * Source of the level tag and the qualified flag, sent as Param2 and Param1.
     */
    public final UserLevelState userProfile;

    public InstrumentAnalyticsTracker(ResourceText resourceProvider, UserLevelState userProfile, FromParamHolder sessionInfo) {
        this.resourceProvider = resourceProvider;
        this.userProfile = userProfile;
        this.sessionInfo = sessionInfo;
    }

    /**
     * Builds a fresh map on each call, so events reflect the user's current level and
     * qualification. Param2 is the level's analytics tag and Param1 is the qualified flag.
     */
    @Override
    public final Map<String, Object> getUserQualifications() {
        return MapsKt.mapOf(
                TuplesKt.to("Param2", userProfile.getLevel().getAnalyticsTag()),
                TuplesKt.to("Param1", userProfile.isQualified())
        );
    }

    /**
     * Returns {from: value} only when sessionInfo holds a non-null, non-blank from. A null or
     * whitespace-only value such as "  " yields an empty map, so no from key is sent.
     */
    public final Map<String, Object> getSourceParams() {
        String from = sessionInfo.getFrom();
        if (from != null && !StringsKt.isBlank(from)) {
            return MapsKt.mapOf(TuplesKt.to("from", from));
        } else {
            return MapsKt.emptyMap();
        }
    }

    @Override
    public void onBackClick(boolean isBuy) {
        if (isBuy) {
            sendSimpleEvent("InstrumentBuyScreen Back Click", getUserQualifications());
        } else {
            sendSimpleEvent("InstrumentSellScreen Back Click", getUserQualifications());
        }
    }

    /**
     * Unlike the other clicks, close and portfolio clicks on the result screens send no user
     * qualification parameters.
     */
    @Override
    public void onCloseClick(boolean isBuy) {
        if (isBuy) {
            sendSimpleEvent("InstrumentResultBuyScreen Close Click");
        } else {
            sendSimpleEvent("InstrumentResultSellScreen Close Click");
        }
    }

    @Override
    public void onErrorShow(boolean isBuy, String instrumentType, String isin, ErrorCode errorCode) {
        // The error code is sent as its boxed int value. A null errorCode throws while this map is
        // built, before any event is sent.
        Map<String, Object> params = MapsKt.mapOf(
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("ISIN", isin),
                TuplesKt.to("ErrorCode", Integer.valueOf(errorCode.value))
        );
        if (isBuy) {
            sendSimpleEvent("InstrumentBuyScreen Error", params);
        } else {
            sendSimpleEvent("InstrumentSellScreen Error", params);
        }
    }

    @Override
    public void onNextClickError(OperationErrorEvent error) {
        // Unpacks the event and sends the same four fields on both branches; only the event name
        // depends on isBuy. getOrderTypeTag runs before sending, so if it throws, no event goes
        // out.
        boolean isBuy = error.isBuy;
        ErrorCode errorCode = error.errorCode;
        OrderType orderType = error.orderType;
        String isin = error.isin;
        String instrumentType = error.instrumentType;
        if (isBuy) {
            sendSimpleEvent("InstrumentBuyScreen Next Click Error", getUserQualifications(), MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin),
                    TuplesKt.to("TypeBuy", getOrderTypeTag(orderType)),
                    TuplesKt.to("ErrorCode", Integer.valueOf(errorCode.value))
            ));
        } else {
            sendSimpleEvent("InstrumentSellScreen Next Click Error", getUserQualifications(), MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin),
                    TuplesKt.to("TypeBuy", getOrderTypeTag(orderType)),
                    TuplesKt.to("ErrorCode", Integer.valueOf(errorCode.value))
            ));
        }
    }

    @Override
    public void onFaultDetailsShow(boolean isBuy, String instrumentType, String isin, OrderType orderType) {
        // Ends the event that onFaultShow started under the same name. TypeBuy holds the resource
        // tag for orderType, not its enum name.
        if (isBuy) {
            endEvent("InstrumentBuyScreen Fault Show", getUserQualifications(), MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin),
                    TuplesKt.to("TypeBuy", getOrderTypeTag(orderType))
            ));
        } else {
            endEvent("InstrumentSellScreen Fault Show", getUserQualifications(), MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin),
                    TuplesKt.to("TypeBuy", getOrderTypeTag(orderType))));
        }
    }

    /**
     * Only starts the fault event; its parameters are attached when onFaultDetailsShow ends it.
     */
    @Override
    public void onFaultShow(boolean isBuy) {
        if (isBuy) {
            startEvent("InstrumentBuyScreen Fault Show");
        } else {
            startEvent("InstrumentSellScreen Fault Show");
        }
    }

    @Override
    public void onNextClick(boolean isBuy) {
        if (isBuy) {
            sendSimpleEvent("InstrumentBuyScreen Next Click", getUserQualifications());
        } else {
            sendSimpleEvent("InstrumentSellScreen Next Click", getUserQualifications());
        }
    }

    @Override
    public void onOrderBookClick(String instrumentType, String transactionType, String ticker, String classCode, String limitPrice, String lastDealPrice) {
        // Uses the first TransactionType whose value equals transactionType, ignoring case.
        // If none does, no event is sent.
        final TransactionType orderType = Arrays.stream(TransactionType.values()).filter((t) -> StringsKt.equals(t.getValue(), transactionType, true)).findFirst().orElse(null);

        if (orderType == null) return;

        // Only BUY and SELL send an event; any other matched constant leaves the switch without
        // sending anything.
        switch (orderType) {
            case BUY: {
                Map<String, Object> params = MapsKt.mapOf(
                        TuplesKt.to("InstrumentType", instrumentType),
                        TuplesKt.to("Ticker", ticker),
                        TuplesKt.to("Classcode", classCode),
                        TuplesKt.to("LimitPrice", limitPrice),
                        TuplesKt.to("LastDealPrice", lastDealPrice)
                );
                // Null arguments such as a missing limitPrice are removed before sending, so the
                // event carries only the keys that have values.
                sendSimpleEvent("Operations OrderBook Buy Click", getUserQualifications(), NonNullMapFilter.removeNullValues(params));
                break;
            }
            case SELL: {
                Map<String, Object> params = MapsKt.mapOf(
                        TuplesKt.to("InstrumentType", instrumentType),
                        TuplesKt.to("Ticker", ticker),
                        TuplesKt.to("Classcode", classCode),
                        TuplesKt.to("LimitPrice", limitPrice),
                        TuplesKt.to("LastDealPrice", lastDealPrice)
                );
                sendSimpleEvent("Operations OrderBook Sell Click", getUserQualifications(), NonNullMapFilter.removeNullValues(params));
                break;
            }
        }
    }

    @Override
    public void onOrderBookDetailsShow(String instrumentType, String ticker, String classCode, String lastDealPrice) {
        Map<String, Object> params = MapsKt.mapOf(
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("Ticker", ticker),
                TuplesKt.to("Classcode", classCode),
                TuplesKt.to("LastDealPrice", lastDealPrice)
        );
        // Ends the event from onOrderBookShow. Unlike onOrderBookClick it also adds the screen
        // source, and it carries no LimitPrice.
        endEvent("Operations OrderBook Show", getUserQualifications(), getSourceParams(), NonNullMapFilter.removeNullValues(params));
    }

    @Override
    public void onOrderBookShow() {
        startEvent("Operations OrderBook Show");
    }

    @Override
    public void onOrderTypeChangeClick(boolean isBuy) {
        if (isBuy) {
            sendSimpleEvent("Buy OrderTypeChange Click", getUserQualifications());
        } else {
            sendSimpleEvent("Sell OrderTypeChange Click", getUserQualifications());
        }
    }

    @Override
    public void onPortfolioClick(boolean isBuy) {
        if (isBuy) {
            sendSimpleEvent("InstrumentResultBuyScreen Portfolio Click");
        } else {
            sendSimpleEvent("InstrumentResultSellScreen Portfolio Click");
        }
    }

    @Override
    public void onNotificationAlertSettingsClick(String instrumentTypeTag, int param2, boolean param1) {
        // Parameters come from createInstrumentParams and no user qualification map is added, so
        // Param1 and Param2 here are the caller's values, not userProfile's.
        sendSimpleEvent("Instrument NotificationAlert Settings Click", createInstrumentParams(instrumentTypeTag, param2, param1));
    }

    @Override
    public void onNotificationAlertCancelClick(String instrumentTypeTag, int param2, boolean param1) {
        sendSimpleEvent("Instrument NotificationAlert Cancel Click", createInstrumentParams(instrumentTypeTag, param2, param1));
    }

    /**
     * Maps an order type to its analytics tag text, with STOPLOSS and TAKEPROFIT sharing one tag.
     * Switching on a null orderType throws NullPointerException, and a constant with no case
     * reaches the NoWhenBranchMatchedException.
     */
    public final String getOrderTypeTag(OrderType orderType) {
        switch (orderType) {
            case LIMIT:
                return resourceProvider.getText(R.string.order_type_limit_analytics_tag, "");
            case MARKET:
                return resourceProvider.getText(R.string.order_type_market_analytics_tag, "");
            case STOPLOSS:
            case TAKEPROFIT:
                return resourceProvider.getText(R.string.order_type_stop_loss_analytics_tag, "");
        }
        throw new NoWhenBranchMatchedException();
    }

    @Override
    public void onSuccessDetailsShow(boolean isBuy, String instrumentType, String isin, OrderType orderType) {
        // Ends the event onSuccessShow started, adding the order details and, when present, the
        // from source.
        if (isBuy) {
            endEvent("InstrumentBuyScreen Success Show", getUserQualifications(), MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin),
                    TuplesKt.to("TypeBuy", getOrderTypeTag(orderType))
            ), getSourceParams());
        } else {
            endEvent("InstrumentSellScreen Success Show", getUserQualifications(), MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin),
                    TuplesKt.to("TypeBuy", getOrderTypeTag(orderType))
            ), getSourceParams());
        }
    }

    @Override
    public void onSuccessShow(boolean isBuy) {
        if (isBuy) {
            startEvent("InstrumentBuyScreen Success Show");
        } else {
            startEvent("InstrumentSellScreen Success Show");
        }
    }

    @Override
    public void onScreenOpen(boolean isBuy) {
        // Starts the screen event. onScreenShow ends it with the instrument fields, the user
        // qualifications and the source.
        if (isBuy) {
            startEvent("InstrumentBuyScreen Show");
        } else {
            startEvent("InstrumentSellScreen Show");
        }
    }

    @Override
    public void onScreenShow(String instrumentType, String isin, boolean isBuy) {
        if (isBuy) {
            endEvent("InstrumentBuyScreen Show", MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin)
            ), getUserQualifications(), getSourceParams());
        } else {
            endEvent("InstrumentSellScreen Show", MapsKt.mapOf(
                    TuplesKt.to("InstrumentType", instrumentType),
                    TuplesKt.to("ISIN", isin)
            ), getUserQualifications(), getSourceParams());
        }
    }

    /**
     * Used by the order book events to strip null arguments before they are sent.
     */
    public final static class NonNullMapFilter {
        // Drops entries whose value is null, keeping the order of the rest.
        public static Map removeNullValues(Map originalMap) {
            List resultList = new ArrayList();
            for (Object obj : originalMap.entrySet()) {
                Map.Entry entry = (Map.Entry) obj;
                Object key = entry.getKey();
                Object value = entry.getValue();
                // Example: {Ticker: "ABC", LimitPrice: null} keeps only the Ticker pair and gives
                // {Ticker: "ABC"}. An input whose values are all null gives an empty map.
                Pair pair = value != null ? TuplesKt.to(key, value) : null;
                if (pair != null) {
                    resultList.add(pair);
                }
            }
            // toMap keeps the pairs in list order, and an empty list gives an empty map.
            return MapsKt.toMap(resultList);
        }

    }

    @Override
    public void onTabErrorShow(String tabName) {
        // Sends only the tab name, with no user qualification parameters.
        sendSimpleEvent("InstrumentScreen Tab Error Show", MapsKt.mapOf(
                TuplesKt.to("TabName", tabName)
        ));
    }

    /**
     * Turns both the number and the flag into strings: (tag, 3, true) gives {InstrumentType: tag,
     * Param1: "true", Param2: "3"}. getUserQualifications, by contrast, sends Param1 as a Boolean.
     */
    public static Map createInstrumentParams(String instrumentType, int param2, boolean param1) {
        return MapsKt.mapOf(
                TuplesKt.to("InstrumentType", instrumentType),
                TuplesKt.to("Param1", String.valueOf(param1)),
                TuplesKt.to("Param2", String.valueOf(param2))
        );
    }
}
