/*
 * Reads values for a placed order out of an OrderRequestBody and the orders screen data. Getters
 * for required values throw IllegalArgumentException with "Required value was null." when the
 * value is absent. The optional ones return null or an empty string instead.
 */
package order;

import inv.feature.tradeoperations.api.domain.model.OrderType;
import inv.feature.tradeoperations.impl.data.api.dto.Instrument;
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.melmero.impl.data.api.dto.screens.OrdersScreen;
import inv.library.auth.api.domain.model.InstrumentPayload;

import java.util.Locale;

public final class OrderRequestInfo {
    public final OrderRequestBody body;
    public final OrdersScreen.Data screenData;

    public OrderRequestInfo(String accountId, OrderRequestBody body, OrdersScreen.Data screenData) {
        this.body = body;
        this.screenData = screenData;
    }

    public String getSymbolLowerCase() {
        // Returns the order direction's value, lower-cased with Locale.ROOT so the result does not
        // depend on the device's locale.
        return body.order.direction.value.toLowerCase(Locale.ROOT);
    }

    public InstrumentPayload getInstrumentPayload() {
        final Instrument instrument = body.instrument;
        final String exchange = instrument.exchange;
        final String classCode = instrument.classCode;
        final String ticker = instrument.ticker;
        // Checks exchange, then classCode, then ticker; the first null one throws. All three must
        // be present to build the payload.
        if (exchange == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else if (classCode == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        } else if (ticker == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        return new InstrumentPayload(exchange, classCode, ticker);
    }

    public Long getValidUntil() {
        // Returns the order's instrumentCount widened to long, or null when the order has none.
        return body.order.instrumentCount != null ? body.order.instrumentCount.longValue() : null;
    }

    public String getQuantity() {
        final Number orderId = screenData.orderId;
        if (orderId == null) {
            throw new IllegalArgumentException("Required value was null.".toString());
        }
        // intValue drops any fraction and can wrap values outside the int range. For example, an
        // orderId of 12.7 gives "12".
        return String.valueOf(orderId.intValue());
    }

    public OrderType getOrderType() {
        final OrderType type = body.order.type;
        if (type != null) {
            return type;
        }
        throw new IllegalArgumentException("Required value was null.".toString());
    }

    public String getComment() {
        final String accountId = body.order.accountId;
        // A missing accountId yields an empty string rather than null.
        return accountId != null ? accountId : "";
    }
}
