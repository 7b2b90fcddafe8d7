/*
 * Flattens order details into an IboOrder. The bond's id, issuer short name, ISIN, series, nominal
 * currency code, nominal value and coupon bounds come from the nested details model. The input
 * amount, instrument count, coupon rate, account, accrued interest and commission come from the
 * order itself.
 */
package ibo.details.mapping;

import converter.Converter;

import ibo.IboOrder;

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;

public final class IboOrderDetailsMapper extends Converter<IboOrderDetails, IboOrder> {
    @Override // converter.Converter
    public final IboOrder convert(IboOrderDetails t) {
        IboDetailsModel iboDetailsModel = t.getDetails();
        IboDetailsModel iboDetailsModel2 = t.getDetails();
        return new IboOrder(iboDetailsModel.getId(), iboDetailsModel.getIssuerDetails().getShortName(), iboDetailsModel.getIsin(), t.getInputAmount(), t.getNumInstruments(), t.getCouponRate(), t.getClientAccount(), t.getAccruedInterest(), iboDetailsModel.getBondSeries(), iboDetailsModel.getPriceDetails().getNominal().getCurrency().getCurrencyCode(), iboDetailsModel2.getPriceDetails().getNominal().getValue(), iboDetailsModel2.getCouponDetails().getRateLowerBound(), iboDetailsModel2.getCouponDetails().getRateUpperBound(), t.getCommission());
    }
}
