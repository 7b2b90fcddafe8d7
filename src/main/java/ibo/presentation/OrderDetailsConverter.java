package ibo.presentation;

import converter.Converter;

import ibo.IboOrder;

import inv.feature.dcm.initial.info.api.domain.models.CouponDetails;
import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel;
import inv.feature.dcm.initial.info.api.domain.models.IboOrderDetails;

public final class OrderDetailsConverter extends Converter<IboOrderDetails, IboOrder> {

	@Override
	public IboOrder convert(final IboOrderDetails state) {
		IboDetailsModel model = state.model;
		String issuer = model.issuer.name;
		String isDraft = model.title;
		// Issuer, terms, nominal and coupon must all be present. A null anywhere in this chain
		// throws.
		String currency = model.terms.nominal.currency.getCurrencyCode();

		CouponDetails couponDetails = state.model.coupon;

		// Coupon periodicity and presence come from the model, while the coupon value comes from
		// the order state.
		IboOrder order = new IboOrder(
				model.id,
				issuer,
				model.offerId,
				state.count,
				state.amount,
				state.totalPrice,
				state.coupon,
				state.date,
				isDraft,
				currency,
				state.model.terms.nominal.value,
				couponDetails.periodicity,
				couponDetails.hasCoupon,
				state.priceState
		);

		return order;
	}
}
