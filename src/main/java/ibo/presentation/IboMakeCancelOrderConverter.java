/*
 * Turns cancel-order screen details into a signed cancel request. It stamps the current time,
 * signs a payload of time, order id, ISIN and client account, and returns those values with the
 * signature.
 */
package ibo.presentation;

import app.auth3.JwtSigner;

import converter.Converter;

import app.lifecycle.DateFormats;

import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel;
import inv.library.auth.api.domain.model.CancelInitialBondOrderPayload;

import java.time.OffsetDateTime;

import app.singletons.CancelOrderDetailsUi;

public final class IboMakeCancelOrderConverter extends Converter<CancelOrderDetailsUi, IboMakeCancelOrderModel> {
	public final JwtSigner signer;

	public IboMakeCancelOrderConverter(JwtSigner signer) {
		this.signer =signer;
	}

	@Override
	public IboMakeCancelOrderModel convert(final CancelOrderDetailsUi state) {
		// One timestamp feeds both the signed payload and the returned model, so the sent time
		// matches the signed one, and each call reads the clock anew.
		String submitTime = DateFormats.formatDateTime(OffsetDateTime.now());

		CancelInitialBondOrderPayload payload = new CancelInitialBondOrderPayload(submitTime, state.getOrderId(), state.getIsin(), state.getClientAccount());

		String signature = this.signer.createSignedJwt(payload);

		return new IboMakeCancelOrderModel(state.getOrderId(), submitTime, state.getIsin(), state.getClientAccount(), signature);
	}
}
