/*
 * Rejects an order request whose instrument lacks any identifying field, returning
 * INSTRUMENT_ERROR in that case and null when every field is filled. validate delegates to
 * isInstrumentComplete, which checks ticker, trading section, class code and exchange in that
 * order and stops at the first gap.
 */
package app.trade.validation;

import inv.feature.tradeoperations.impl.data.api.dto.Instrument;
import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody;
import inv.feature.tradeoperations.impl.domain.validator.OrderValidationError;

public final class InstrumentValidator implements OrderValidator {
    public static final InstrumentValidator instance = new InstrumentValidator();


    @Override
    public final OrderValidationError validate(OrderRequestBody orderRequestBody) {
        // A null return means the request passed; the error constant appears only on failure.
        return isInstrumentComplete(orderRequestBody) ? null : instrumentError();
    }

    public final OrderValidationError instrumentError() {
        return OrderValidationError.INSTRUMENT_ERROR;
    }

    // All four identifying strings must be non-empty
    public final boolean isInstrumentComplete(OrderRequestBody orderRequestBody) {
        // Both the request and its instrument must be non-null; either one being null throws
        // NullPointerException here instead of producing INSTRUMENT_ERROR.
        Instrument instrument = orderRequestBody.instrument;
        String str = instrument.ticker;
        if (str == null || str.length() == 0) {
            return false;
        }
        String str2 = instrument.tradingSection;
        if (str2 == null || str2.length() == 0) {
            return false;
        }
        String str3 = instrument.classCode;
        if (str3 == null || str3.length() == 0) {
            return false;
        }
        String str4 = instrument.exchange;
        return str4 != null && str4.length() != 0;
    }
}
