/*
 * Implements PaymentApi for withdrawals on top of an order service and a payment gateway. Status
 * and fee requests go straight to the order service. submitPayment stamps the current time, signs
 * a withdrawal payload as a JWT and sends it to one of the two backends, chosen by an account
 * flag. The timestamp string is taken once and reused in the payload, the request and the returned
 * result.
 */
package inv.feature.nontrade.impl.domain.interactor.withdraw

import app.lifecycle.DateFormats
import app.briritia.flags.AccountFlags
import payment.PaymentApi
import inv.library.auth.api.domain.model.BririTiaWithdrawPayload
import inv.network.entity.enums.FoundsType
import java.math.BigDecimal
import java.time.OffsetDateTime
import orders.OrderService
import payment2.PaymentGateway
import app.auth3.JwtSigner
import app.briritia.model.BririTiaTaxModel
import briritia.withdraw.BririTiaWithdrawOperationResult

class BririTiaWithdrawInteractorImpl(
    private val remoteService: OrderService,
    private val apiService: PaymentGateway,
    private val payloadMapper: JwtSigner,
    private val settings: AccountFlags
) : PaymentApi {

    override suspend fun fetchStatus() = remoteService.fetchAccountInfo()

    override suspend fun calculateFee(
        funds: BigDecimal,
        assetType: String,
        paymentSystem: String,
        partner: Int,
    ): BigDecimal {
        // The fee is computed remotely, and the four arguments travel unchanged inside the tax
        // model.
        val taxModel = BririTiaTaxModel(
            funds,
            assetType,
            paymentSystem,
            partner
        )
        return remoteService.calculateCommission(taxModel)
    }

    override suspend fun submitPayment(
        assetType: String,
        funds: BigDecimal,
        fromCard: Boolean,
        localCurrency: String,
        paymentSystem: String,
        comment: String,
    ): BririTiaWithdrawOperationResult {
        val timeCreated = DateFormats.formatDateTime(OffsetDateTime.now())
        // The signed payload holds the asset, the operation kind, the amount, the currency and the
        // time; the card flag, payment system and comment are sent beside the signature instead.
        val payload = BririTiaWithdrawPayload(
            assetType,
            FoundsType.FUNDS_OUTPUT.value,
            funds,
            localCurrency,
            timeCreated
        )
        val sign = payloadMapper.createSignedJwt(payload)
        // The flag picks which backend receives the signed withdrawal request
        val operationId = if (settings.isApiMoneyOutCreateFrontEnabled) {
            remoteService.placeOrder(
                assetType,
                funds,
                fromCard,
                localCurrency,
                paymentSystem,
                comment,
                sign,
                timeCreated
            )
        } else {
            // The gateway path takes no payment system or comment, and getOrThrow turns a failed
            // result into an exception, so both branches yield a bare operation id.
            apiService.submitRemittance(
                assetType,
                funds,
                fromCard,
                localCurrency,
                sign,
                timeCreated
            ).getOrThrow()
        }

        return BririTiaWithdrawOperationResult(
            operationId,
            timeCreated
        )
    }
}
