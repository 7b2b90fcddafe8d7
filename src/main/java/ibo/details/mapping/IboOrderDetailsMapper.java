package ibo.details.mapping;

import converter.Converter;

import ibo.IboOrder;

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;

public final class IboOrderDetailsMapper extends Converter<IboOrderDetails, IboOrder> {
    @Override // converter.Converter
    public final IboOrder convert(IboOrderDetails t) {
        IboDetailsModel iboDetailsModel = t.details;
        IboDetailsModel iboDetailsModel2 = t.details;
        // Reads the nested issuer, price and coupon details directly, so if any of those objects
        // is null the conversion fails with an exception. The currency code comes from the price.
        return new IboOrder(iboDetailsModel.id, iboDetailsModel.issuerDetails.shortName, iboDetailsModel.isin, t.inputAmount, t.numInstruments, t.couponRate, t.clientAccount, t.accruedInterest, iboDetailsModel.bondSeries, iboDetailsModel.priceDetails.price.currency.getCurrencyCode(), iboDetailsModel2.priceDetails.price.amount, iboDetailsModel2.couponDetails.rateLowerBound, iboDetailsModel2.couponDetails.rateUpperBound, t.commission);
    }
}
