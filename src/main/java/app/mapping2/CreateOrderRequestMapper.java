package app.mapping2;

import ibo.IboOrder;
import inv.feature.dcm.initial.info.impl.data.models.request.IboCreateOrderRequest;

public final class CreateOrderRequestMapper extends converter.Converter {

    public static IboCreateOrderRequest toCreateOrderRequest(IboOrder request) {
        // The accrued-interest currency is sent only with an accrued amount, so a null amount
        // never goes out with a currency. The other money fields all share currencyCode.
        return new IboCreateOrderRequest(request.bondId, request.simpleSignature, request.simpleSignatureTime, request.isin, request.inputAmount, request.currencyCode, request.numInstruments, request.desiredCouponRate, request.clientAccount, request.rateLowerBound, request.rateUpperBound, request.accruedInterest, request.accruedInterest != null ? request.currencyCode : null, request.commission, request.currencyCode);
    }

    @Override // converter.Converter
    public final Object convert(Object input) {
        return toCreateOrderRequest((IboOrder) input);
    }
}
