/*
 * Creates an initial order by signing its key fields and passing a signed copy to the order status
 * source. Kotlin callers suspend through the continuation, which resumes with an IboResult. The
 * signer and the source are fixed at construction.
 */
package app.teldanor;

import app.auth3.JwtSigner;
import app.ibo.source.IboOrderStatusSource;

import app.lifecycle.DateFormats;

import ibo.IboOrder;
import ibo.IboResult;

import inv.library.auth.api.domain.model.InitialTeldaNorOrderPayload;

import java.time.OffsetDateTime;

import kotlin.coroutines.Continuation;

public final class TeldaNorOrderCreator {
    public final IboOrderStatusSource repository;
    public final JwtSigner signer;

    public TeldaNorOrderCreator(IboOrderStatusSource iboOrderStatusSource, JwtSigner jwtSigner) {
        this.repository = iboOrderStatusSource;
        this.signer = jwtSigner;
    }

    // Signs the order payload and sends a copy of the order with the signature and its time.
    public final Object createInitialTeldaNor(IboOrder iboOrder, Continuation<? super IboResult> continuation) {
        // A single timestamp goes both into the signed payload and into the order that is sent, so
        // the two always match.
        String simpleSignatureTime = DateFormats.formatSimpleJwtDateTime(OffsetDateTime.now());
        // Only these fields are covered by the signature. Short name, series, prices, rate bounds,
        // accrued interest and commission are left out of it.
        InitialTeldaNorOrderPayload initialTeldaNorOrderPayload = new InitialTeldaNorOrderPayload(iboOrder.getBondId(), iboOrder.getIsin(), simpleSignatureTime, iboOrder.getInputAmount(), iboOrder.getCurrencyCode(), iboOrder.getNumInstruments(), iboOrder.getDesiredCouponRate(), iboOrder.getClientAccount());
        String simpleSignature = this.signer.createSignedJwt(initialTeldaNorOrderPayload);
        // A null signature aborts with IllegalArgumentException before anything is sent.
        if (simpleSignature == null) {
            throw new IllegalArgumentException("simpleSignature, объявленная как not null, является null".toString());
        }
        IboOrder iboOrder2 = new IboOrder(iboOrder.getBondId(), iboOrder.getShortName(), iboOrder.getIsin(), iboOrder.getInputAmount(), iboOrder.getNumInstruments(), iboOrder.getDesiredCouponRate(), iboOrder.getClientAccount(), iboOrder.getAccruedInterest(), iboOrder.getBondSeries(), iboOrder.getCurrencyCode(), iboOrder.getPriceInCash(), iboOrder.getRateLowerBound(), iboOrder.getRateUpperBound(), simpleSignature, simpleSignatureTime, iboOrder.getCommission());
        return this.repository.fetchOrderStatus(iboOrder2, continuation);
    }
}
