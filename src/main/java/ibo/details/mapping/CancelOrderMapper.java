/*
 * Converts a cancel-order state into a signed cancellation request model. It stamps the current
 * time and builds a payload from that time and the order's id, ISIN and client account. It signs
 * the payload with the JwtSigner and copies the same fields plus the token into the result.
 */
package ibo.details.mapping;

import app.auth3.JwtSigner;
import app.feature.singletons.CancelOrderState;
import app.lifecycle.DateFormats;

import converter.Converter;

import inv.feature.dcm.initial.info.impl.domain.models.IboMakeCancelOrderModel;
import inv.library.auth.api.domain.model.CancelInitialBondOrderPayload;

import java.time.OffsetDateTime;

public final class CancelOrderMapper extends Converter<CancelOrderState, IboMakeCancelOrderModel> {
    public final JwtSigner cancelOrderService;

    public CancelOrderMapper(JwtSigner jwtSigner) {
        this.cancelOrderService = jwtSigner;
    }

    @Override // converter.Converter
    public final IboMakeCancelOrderModel convert(CancelOrderState t) {
        OffsetDateTime now = OffsetDateTime.now();
        // One formatted string feeds both the signed payload and the model, so they carry the same
        // time.
        String s = DateFormats.formatDateTime(now);
        CancelInitialBondOrderPayload cancelInitialBondOrderPayload = new CancelInitialBondOrderPayload(s, t.getOrderId(), t.getIsin(), t.getClientAccount());
        String signedJwt = this.cancelOrderService.createSignedJwt(cancelInitialBondOrderPayload);
        return new IboMakeCancelOrderModel(t.getOrderId(), s, t.getIsin(), t.getClientAccount(), signedJwt);
    }
}
