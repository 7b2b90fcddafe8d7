package ibo.presentation;

import converter.Converter;

import ibo.IboOrder;

import inv.feature.dcm.initial.info.api.domain.models.CouponDetails;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;

public final class OrderDetailsConverter extends Converter<IboOrderDetails, IboOrder> {

	@Override
	public IboOrder convert(final IboOrderDetails state) {
		IboDetailsModel model = state.getDetails();
		String issuer = model.getIssuerDetails().getShortName();
		// Issuer, price and coupon details must all be present. A null anywhere in this chain
		// throws.
		String currency = model.getPriceDetails().getNominal().getCurrency().getCurrencyCode();

		CouponDetails couponDetails = model.getCouponDetails();

		// The coupon bounds come from the model, while the chosen coupon rate comes from the order
		// state.
		IboOrder order = new IboOrder(
				model.getId(),
				issuer,
				model.getIsin(),
				state.getInputAmount(),
				state.getNumInstruments(),
				state.getCouponRate(),
				state.getClientAccount(),
				state.getAccruedInterest(),
				model.getBondSeries(),
				currency,
				model.getPriceDetails().getNominal().getValue(),
				couponDetails.getRateLowerBound(),
				couponDetails.getRateUpperBound(),
				state.getCommission()
		);

		return order;
	}
}
