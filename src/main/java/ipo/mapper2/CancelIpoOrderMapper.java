package ipo.mapper2;

import app.auth3.JwtSigner;
import app.ipo.state.IpoOrderListBaseViewState;
import app.lifecycle.DateFormats;
import converter.Converter;
import ipo.model.IpoMakeCancelOrderModel;
import inv.library.auth.api.domain.model.CancelIpoOrderPayload;
import inv.library.auth.api.domain.model.InstrumentPayload;

import java.time.OffsetDateTime;

public final class CancelIpoOrderMapper extends Converter<IpoOrderListBaseViewState, IpoMakeCancelOrderModel> {

    public final JwtSigner api;

    public CancelIpoOrderMapper(JwtSigner api) {
        this.api = api;
    }

    @Override
    public final IpoMakeCancelOrderModel convert(IpoOrderListBaseViewState model) {
        // The same timestamp text goes into the signed payload and into the returned model, so
        // both always carry an identical value.
        String time = DateFormats.formatDateTime(OffsetDateTime.now());

        CancelIpoOrderPayload payload = new CancelIpoOrderPayload(
                model.getUuid(),
                model.getDirection(),
                model.getOrderType(),
                new InstrumentPayload(
                        model.getTradeSystemId(),
                        model.getClassCode(),
                        model.getTicker()
                ),
                time
        );

        // The token is made from the fully built payload, so any field that should be covered by
        // the signature must be set above this line.
        String jwt = api.createSignedJwt(payload);
        // Argument order is id, token, time.
        return new IpoMakeCancelOrderModel(
                model.getUuid(),
                jwt,
                time);
    }
}
