/*
 * Follows the same signing flow as CancelIpoOrderMapper, but for the newer cancel view state. Its
 * payload carries the timestamp, order id, ISIN, client account, investment value and that value's
 * currency code, and is signed by the injected JwtSigner.
 */
package ipo.mapper2;

import app.auth3.JwtSigner;
import app.ipo.state.IpoCancelOrderBaseViewState;
import app.lifecycle.DateFormats;
import converter.Converter;
import inv.feature.ipo.info.impl.domain.models.IpoMakeCancelOrderNewModel;
import inv.library.auth.api.domain.model.CancelIpoOrderNewPayload;

import java.time.OffsetDateTime;

public final class CancelIpoOrderNewMapper extends Converter<IpoCancelOrderBaseViewState, IpoMakeCancelOrderNewModel> {

    public final JwtSigner api;

    public CancelIpoOrderNewMapper(JwtSigner api) {
        this.api = api;
    }

    @Override
    public final IpoMakeCancelOrderNewModel convert(IpoCancelOrderBaseViewState viewState) {
        final var timestamp = DateFormats.formatSimpleJwtDateTime(OffsetDateTime.now());

        final var payload = new CancelIpoOrderNewPayload(
                timestamp,
                viewState.getOrderId(),
                viewState.getIsin(),
                viewState.getClientAccount(),
                viewState.getInvestmentValueDecimal(),
                viewState.getInvestmentValueCurrencyCode());

        // The returned model keeps the order id, the same timestamp that went into the signed
        // payload, and the token.
        final var jwt = api.createSignedJwt(payload);

        return new IpoMakeCancelOrderNewModel(
                viewState.getOrderId(),
                timestamp,
                jwt);
    }
}
