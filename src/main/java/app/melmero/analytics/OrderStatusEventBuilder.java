/*
 * Collects order attributes into insertion-ordered maps and turns them into an
 * AnalyticsEvent.Builder with a given event name. Both non-default constructors set the same five
 * order keys from their source, and the status variant also adds General_status. Callers can add
 * more entries with putAttribute, or by writing extraAttributes, before calling buildEvent.
 */
package app.melmero.analytics;

import inv.feature.tradeoperations.impl.analytics.TradingOrderStatusAnalyticParams;
import inv.library.analytics.api.domain.AnalyticsEvent;
import order.OrderParams;

import java.util.LinkedHashMap;
import java.util.Set;

public final class OrderStatusEventBuilder {
    public final LinkedHashMap attributes = new LinkedHashMap();
    public final LinkedHashMap extraAttributes = new LinkedHashMap();

    public OrderStatusEventBuilder() {
    }

    public OrderStatusEventBuilder(OrderParams orderParams) {
        this();
        putAttribute("Order_direction", orderParams.orderDirection.value);
        // Here the instrument type is written as its enum constant name, whereas the status
        // constructor copies a string field.
        putAttribute("InstrumentType", orderParams.instrumentType.name());
        putAttribute("Ticker", orderParams.ticker);
        putAttribute("Classcode", orderParams.name);
        putAttribute("Order_type", orderParams.orderType.value);
    }

    public OrderStatusEventBuilder(TradingOrderStatusAnalyticParams analyticParams) {
        this();
        putAttribute("Order_direction", analyticParams.orderDirection.value);
        putAttribute("InstrumentType", analyticParams.instrumentType);
        putAttribute("Ticker", analyticParams.instrumentTicker);
        putAttribute("Classcode", analyticParams.instrumentClassCode);
        putAttribute("Order_type", analyticParams.orderType.value);
        putAttribute("General_status", analyticParams.status);
    }

    public final AnalyticsEvent.Builder buildEvent(String eventName) {
        AnalyticsEvent.Builder builder = new AnalyticsEvent.Builder(eventName);
        builder.addParams(this.attributes);
        // Extra attributes without a value are skipped
        for (String key : (Set<String>) this.extraAttributes.keySet()) {
            String value = (String) this.extraAttributes.get(key);
            if (value != null) {
                builder.putExtra(key, value);
            }
        }
        return builder;
    }

    /**
     * A null or empty value deletes the key, so a later call can clear an attribute and empty
     * strings never reach the event.
     */
    public final void putAttribute(String key, String str) {
        if (str != null && str.length() != 0) {
            this.attributes.put(key, str);
        } else {
            this.attributes.remove(key);
        }
    }
}
