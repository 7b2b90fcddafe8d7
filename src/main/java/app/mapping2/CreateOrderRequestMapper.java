/*
 * Builds an IboCreateOrderRequest from an IboOrder by copying its fields in constructor order,
 * with one currency code reused across several amounts.
 */
package app.mapping2;

import ibo.IboOrder;
import inv.feature.dcm.initial.info.impl.data.models.request.IboCreateOrderRequest;

public final class CreateOrderRequestMapper extends converter.Converter<IboOrder, IboCreateOrderRequest> {

    public static IboCreateOrderRequest toCreateOrderRequest(IboOrder request) {
        // The order's single currency code fills three slots: after the input amount, after
        // accrued interest (only when that interest is non-null, else null), and last, after the
        // commission.
        return new IboCreateOrderRequest(request.getBondId(), request.getSimpleSignature(), request.getSimpleSignatureTime(), request.getIsin(), request.getInputAmount(), request.getCurrencyCode(), request.getNumInstruments(), request.getDesiredCouponRate(), request.getClientAccount(), request.getRateLowerBound(), request.getRateUpperBound(), request.getAccruedInterest(), request.getAccruedInterest() != null ? request.getCurrencyCode() : null, request.getCommission(), request.getCurrencyCode());
    }

    @Override // converter.Converter
    public final IboCreateOrderRequest convert(IboOrder input) {
        return toCreateOrderRequest(input);
    }
}
