/*
 * Turns an unsigned create-order request into one that carries a signature, then returns whatever
 * status the repository gives back for it. The plain order fields are copied across unchanged. The
 * signature comes from the injected signer, which is fed the direction, order type, instrument
 * identifiers and a formatted current time.
 */
package inv.feature.ipo.trade.impl.domain

import app.ipo.model.IpoTradeIpoCreateOrder
import app.ipo.model.IpoTradeIpoCreateOrderWithSignature
import app.ipo.model.IpoTradeStatus
import app.lifecycle.DateFormats
import inv.library.auth.api.domain.model.InstrumentPayload
import inv.library.auth.api.domain.model.IpoOrderPayload
import java.time.OffsetDateTime
import app.auth3.JwtSigner
import zb0.IpoTradeOrderInteractor
import zb0.IpoTradeOrderRepository

internal class IpoTradeOrderInteractorImpl(
    private val orderRepository: IpoTradeOrderRepository,
    private val orderIdProvider: JwtSigner
) : IpoTradeOrderInteractor {
    override suspend fun createOrder(order: IpoTradeIpoCreateOrder): IpoTradeStatus = orderRepository.createOrder(
        IpoTradeIpoCreateOrderWithSignature(
            instrumentId = order.instrumentId,
            total = order.total,
            commission = order.commission,
            agreementNumber = order.agreementNumber,
            accountId = order.accountId,
            signatureTime = DateFormats.format(OffsetDateTime.now()),
            signature = requireNotNull(
                orderIdProvider.createSignedJwt(
                    IpoOrderPayload(
                        order.direction,
                        orderType = order.orderType,
                        instrument = InstrumentPayload(
                            order.tradeSystemId,
                            order.classCode,
                            order.ticker
                        ),
                        DateFormats.format(OffsetDateTime.now())
                    )
                )
            )
        )
    )
}
