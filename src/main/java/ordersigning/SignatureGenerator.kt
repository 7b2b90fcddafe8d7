/*
 * Builds a cancellation payload for a history operation, chosen by its type, and signs it as a
 * JWT. signatureFor formats the current time once and passes that text both into payloadFor and
 * into the returned result.
 */
package ordersigning

import app.auth3.JwtSigner
import app.lifecycle.DateFormats
import inv.feature.history.api.domain.model.Operation
import inv.library.auth.api.domain.model.CancelInitialBondOrderPayload
import inv.library.auth.api.domain.model.CancelIpoSpoOrderPayload
import inv.library.auth.api.domain.model.CancellationBririTiaTransferPayload
import inv.library.auth.api.domain.model.CancellationBririTiaWithdrawPayload
import inv.library.auth.api.domain.model.CancellationLimitOrderPayload
import inv.library.auth.api.domain.model.CancellationMarketOrderPayload
import inv.library.auth.api.domain.model.InstrumentPayload
import inv.library.auth.api.domain.model.PayloadData
import inv.network.entity.portfolio.OperationHistoryItem.OrderType
import inv.network.entity.portfolio.OperationHistoryItem.Type
import java.math.BigDecimal
import java.time.OffsetDateTime
import ordersignature.SignatureResult

/**
 * Signs a history operation's cancellation with the app's JWT signer: the payload follows the
 * operation's type, and the same time text goes into the payload and the result.
 */
class SignatureGenerator(private val jwtSigner: JwtSigner) {

    fun signatureFor(item: Operation, orderId: String): SignatureResult {
        // Formatted once so that payload and result carry identical text; reading the clock twice
        // could give two different times.
        val time = DateFormats.formatSimpleJwtDateTime(OffsetDateTime.now())
        return SignatureResult(jwtSigner.createSignedJwt(payloadFor(item, orderId, time)), time)
    }

    private fun payloadFor(item: Operation, orderId: String, time: String): PayloadData {
        // A null total becomes zero for the payloads that carry a sum.
        val totalSum = item.totalSum ?: BigDecimal.ZERO
        return when (item.type) {
            // A missing ISIN or agreement number is sent as an empty string.
            Type.IBO -> CancelInitialBondOrderPayload(time, orderId, item.isin ?: "", item.account?.agreementNumber ?: "")
            Type.IPO, Type.SPO -> CancelIpoSpoOrderPayload(orderId, time)
            Type.FUNDS_TRANSFER -> CancellationBririTiaTransferPayload(
                item.id, item.portfolioAccountId, item.portfolioAccountIdRecipient, item.type.value, totalSum, item.currency, time
            )
            Type.FUNDS_OUTPUT -> CancellationBririTiaWithdrawPayload(
                item.id, item.portfolioAccountId, item.type.value, totalSum, item.currency, time
            )
            else -> {
                // If the value were "transaction_buy", the direction would be "buy"; a value
                // without the prefix is kept whole.
                val direction = item.type.value.removePrefix("transaction_")
                val info = item.instrumentShortInfo
                // Class code falls back from the short info to the operation, then to an empty
                // string; a missing ticker becomes empty.
                val instrument = InstrumentPayload(info.exchange, info.classCode ?: item.classCode ?: "", info.ticker ?: "")
                // Market orders carry no count or sum; every other order type is signed as a limit
                // cancellation with count, total and currency.
                if (item.orderType == OrderType.MARKET) {
                    CancellationMarketOrderPayload(orderId, item.portfolioAccountId, direction, item.orderType.value, instrument, time)
                } else {
                    CancellationLimitOrderPayload(
                        orderId, item.portfolioAccountId, direction, item.orderType.value, instrument,
                        item.instrumentCount, totalSum, item.currency, time
                    )
                }
            }
        }
    }
}
