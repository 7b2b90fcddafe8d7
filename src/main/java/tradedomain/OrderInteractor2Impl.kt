/*
 * Places an oferta order in two steps. It first builds a JWT over the order's direction, type,
 * instrument and a timestamp, then sends the order's amounts together with that signature and
 * timestamp to the oferta repository, whose status it returns.
 */
package tradedomain

import app.auth3.JwtSigner
import app.ipo.model.IpoTradeOfertaCreateOrder
import app.ipo.model.IpoTradeOfertaCreateOrderWithSignature
import app.ipo.model.IpoTradeOfertaStatus
import app.lifecycle.DateFormats
import inv.library.auth.api.domain.model.InstrumentPayload
import inv.library.auth.api.domain.model.IpoOrderPayload
import java.time.OffsetDateTime

/**
 * Signs the oferta order's direction, order type, instrument and time, as the IPO order
 * interactor does, and sends the order with that signature.
 */
class OrderInteractor2Impl(
    private val orderRepository: IpoTradeOfertaOrderRepository,
    private val jwtSigner: JwtSigner,
) : OrderInteractor2 {

    /**
     * The steps must run in order, because the repository call needs the signature produced by the
     * first step.
     */
    override suspend fun createOrder(order: IpoTradeOfertaCreateOrder): IpoTradeOfertaStatus {
        // The time is taken once and reused, so the timestamp inside the signed payload and the
        // signatureTime that is sent are the same string.
        val time = DateFormats.format(OffsetDateTime.now())
        // requireNotNull throws IllegalArgumentException when the signer returns null, so the
        // repository is never called without a signature.
        val signature = requireNotNull(
            jwtSigner.createSignedJwt(
                IpoOrderPayload(
                    order.direction,
                    orderType = order.orderType,
                    instrument = InstrumentPayload(order.tradeSystemId, order.classCode, order.ticker),
                    time,
                )
            )
        )
        // Only instrumentId, total, commission and agreementNumber are sent as plain fields. The
        // direction, order type, trade system id, class code and ticker reach the server only
        // inside the signed payload.
        return orderRepository.createOfertaOrder(
            IpoTradeOfertaCreateOrderWithSignature(
                instrumentId = order.instrumentId,
                total = order.total,
                commission = order.commission,
                agreementNumber = order.agreementNumber,
                signature = signature,
                signatureTime = time,
            )
        )
    }
}
