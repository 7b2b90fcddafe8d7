/*
 * Sends fund transfer and fund output operations to the web service and returns the order id that
 * the service assigns. Each method fills one operation object from its arguments and passes it
 * through WebServiceExecutor. It then reads orderId from the OperationFoundsTransfer in the reply.
 * Two methods throw on failure via unwrapResult and return a bare id. The other two convert the
 * reply with toInvestorResult and hand back an InvestorResult carrying the id. No state is kept
 * between calls beyond the executor.
 */
package inv.feature.briritia.impl.data.repository

import android.accounts.NetworkErrorException
import inv.network.NetResult
import inv.network.api.WebServiceExecutor
import inv.network.entity.account.Account
import inv.network.entity.enums.FoundsType
import inv.network.entity.enums.OrderType
import inv.network.entity.portfolio.OperationFoundsTransfer
import inv.network.extensions.toInvestorResult
import inv.network.request.portfolio.OperationFoundTransferCreate
import inv.network.request.portfolio.OperationFundsOutput
import inv.network.request.portfolio.OperationFundsOutputRequest
import inv.network.request.portfolio.OperationFundsTransferCreateRequest
import inv.util.result.InvestorResult
import java.math.BigDecimal
import java.net.UnknownServiceException
import java.time.Instant
import briritia.BririTiaAccount
import payment2.PaymentGateway

class AccountsOperationsRepositoryImpl(
    private val webServiceExecutor: WebServiceExecutor,
) : PaymentGateway {

    /**
     * Returns the payload of a Success and turns the other NetResult cases into exceptions. A
     * NetworkError becomes NetworkErrorException. A Failure with any status other than "504"
     * becomes UnknownServiceException. The payload is untyped, so callers cast it.
     */
    fun unwrapResult(response: NetResult<*>): Any? {
        return when (response) {
            is NetResult.Success -> response.data
            is NetResult.Failure -> {
                // A gateway timeout is reported as a network error
                when (response.statusCode) {
                    "504" -> throw NetworkErrorException()
                    else -> throw UnknownServiceException()
                }
            }

            is NetResult.NetworkError -> throw NetworkErrorException()
        }
    }

    /**
     * Failures reach the caller as exceptions from unwrapResult. The returned id may be null when
     * the reply carries none.
     */
    override suspend fun submitPayment(
        senderAccount: BririTiaAccount,
        recipientAccount: BririTiaAccount,
        paymentAmount: BigDecimal,
        shouldReturnPayment: Boolean,
        paymentDescription: String,
        paymentFormReference: String,
        idempotencyKey: String,
    ): String? {

        // The operation is typed FUNDS_TRANSFER with the MARKET order type, and it names both
        // portfolio accounts. shouldReturnPayment goes out as fundsOutputAll.
        val request = webServiceExecutor.setOperationFoundTransfer(
            OperationFundsTransferCreateRequest(
                operation = OperationFoundTransferCreate(
                    totalSum = paymentAmount,
                    type = FoundsType.FUNDS_TRANSFER.value,
                    orderType = OrderType.MARKET.value,
                    portfolioAccountId = senderAccount.id,
                    portfolioAccountIdRecipient = recipientAccount.id,
                    currency = paymentDescription,
                    simpleSignatureTime = idempotencyKey,
                    signature = paymentFormReference,
                    fundsOutputAll = shouldReturnPayment,
                ),
            )
        )

        // The success payload must be an OperationFoundsTransfer; a payload of any other type
        // fails this cast with ClassCastException.
        return (unwrapResult(request) as OperationFoundsTransfer).orderId
    }

    /**
     * Builds the same request as the BririTiaAccount overload, but reports failures through
     * InvestorResult instead of throwing.
     */
    override suspend fun submitAccountTransfer(
        senderAccount: Account,
        recipientAccount: Account,
        paymentAmount: BigDecimal,
        shouldReturnPayment: Boolean,
        paymentDescription: String,
        paymentFormReference: String,
        idempotencyKey: String,
    ): InvestorResult<String?> {

        val request = webServiceExecutor.setOperationFoundTransfer(
            OperationFundsTransferCreateRequest(
                operation = OperationFoundTransferCreate(
                    totalSum = paymentAmount,
                    type = FoundsType.FUNDS_TRANSFER.value,
                    orderType = OrderType.MARKET.value,
                    portfolioAccountId = senderAccount.id,
                    portfolioAccountIdRecipient = recipientAccount.id,
                    currency = paymentDescription,
                    simpleSignatureTime = idempotencyKey,
                    signature = paymentFormReference,
                    fundsOutputAll = shouldReturnPayment,
                ),
            )
        )

        // Success keeps its code and swaps the payload for its orderId. Loading carries the
        // orderId only when a payload is present, and null otherwise. Error is returned as it is,
        // with no payload to convert.
        return when (val result = request.toInvestorResult()) {
            is InvestorResult.Success -> InvestorResult.Success(result.code, (result.data as OperationFoundsTransfer).orderId)
            is InvestorResult.Loading -> InvestorResult.Loading((result.data as OperationFoundsTransfer?)?.orderId)
            is InvestorResult.Error -> result
        }
    }

    /**
     * Uses the same throwing style as submitPayment, but the operation is FUNDS_OUTPUT, with only
     * the sender account and no order type.
     */
    override suspend fun submitWithdrawal(
        senderAccount: BririTiaAccount,
        paymentAmount: BigDecimal,
        shouldReturnPayment: Boolean,
        paymentDescription: String,
        paymentFormReference: String,
        idempotencyKey: String,
    ): String? {

        // timeHappened is stamped with the device clock in epoch milliseconds when the request is
        // built, so each call sends a fresh value.
        val request = webServiceExecutor.setOperationFoundOutput(
            OperationFundsOutputRequest(
                operation = OperationFundsOutput(
                    totalSum = paymentAmount,
                    type = FoundsType.FUNDS_OUTPUT.value,
                    portfolioAccountId = senderAccount.id,
                    currency = paymentDescription,
                    simpleSignatureTime = idempotencyKey,
                    signature = paymentFormReference,
                    fundsOutputAll = shouldReturnPayment,
                    timeHappened = Instant.now().toEpochMilli(),
                )
            )
        )
        // The output reply is read as an OperationFoundsTransfer too, the same type that the
        // transfer methods expect.
        return (unwrapResult(request) as OperationFoundsTransfer).orderId
    }

    /**
     * Builds the same FUNDS_OUTPUT operation as submitWithdrawal, with accountJson sent unchanged
     * as portfolioAccountId. It maps the reply the same way submitAccountTransfer does.
     */
    override suspend fun submitRemittance(
        accountJson: String,
        amount: BigDecimal,
        isTransfer: Boolean,
        description: String,
        orderId: String,
        clientInput: String,
    ): InvestorResult<String?> {
        return when (
            val result = webServiceExecutor.setOperationFoundOutput(
                OperationFundsOutputRequest(
                    operation = OperationFundsOutput(
                        currency = description,
                        portfolioAccountId = accountJson,
                        totalSum = amount,
                        type = FoundsType.FUNDS_OUTPUT.value,
                        timeHappened = Instant.now().toEpochMilli(),
                        fundsOutputAll = isTransfer,
                        signature = orderId,
                        simpleSignatureTime = clientInput,
                    )
                )
            ).toInvestorResult()
        ) {
            is InvestorResult.Success -> InvestorResult.Success(result.code, (result.data as OperationFoundsTransfer).orderId)
            is InvestorResult.Loading -> InvestorResult.Loading((result.data as OperationFoundsTransfer?)?.orderId)
            is InvestorResult.Error -> result
        }
    }
}
