/*
 * Confirms an order with its one-time code, signs a payload for the order type, places the order
 * and then polls its status. Every outcome becomes one TradeOperationInfo posted to
 * tradeResultLiveData. Status, general status, reject reason and error type live in Ref.ObjectRef
 * holders, so ConfirmStatusPoller can write them and this job can then read the final values.
 * Confirmation stays disabled from the start of run until after the result and the completion flag
 * are posted.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import app.analytics.events.OperationErrorEvent
import app.lifecycle.DateFormats
import inv.library.auth.api.domain.model.InstrumentPayload
import inv.library.auth.api.domain.model.LimitOrderPayload
import inv.library.auth.api.domain.model.MarketOrderPayload
import inv.library.auth.api.domain.model.StoplossOrderPayload
import inv.library.auth.api.domain.model.TakeProfitOrderPayload
import inv.network.entity.enums.InstrumentType
import inv.network.entity.enums.OrderType
import inv.network.entity.enums.TransactionType
import inv.network.entity.instrument.validName
import inv.network.entity.portfolio.OrderPlaceException
import inv.network.entity.portfolio.TradeErrorType
import inv.network.request.portfolio.OperationGetRequest
import inv.network.request.portfolio.OperationOtpRequest
import inv.network.request.portfolio.OperationPlaceRequest
import inv.util.result.CodeState
import inv.util.result.InvestorResult
import kotlin.jvm.internal.Ref
import java.math.BigDecimal
import java.time.OffsetDateTime
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.withTimeout
import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode
import ru.melrano.sberinvestor.market.models.presentation.trade.OperationStatus
import ru.melrano.sberinvestor.market.models.presentation.trade.TradeOperationInfo

internal class ConfirmOrderJob(
    private val model: BuyViewModel,
    private val request: OperationOtpRequest,
    private val timeout: Long,
    private val type: OrderType
) {

    suspend fun run() {
        // Blocks another confirmation while this one runs; it is enabled again only at the very
        // end of run.
        model.confirmEnabled = false
        val orderOtpResult = model.buyInteractor.repository.confirmPurchase(request)

        val status: Ref.ObjectRef<OperationStatus> = Ref.ObjectRef()
        // FAIL is the default and is kept when neither request reaches a known outcome, for
        // example when one of them returns Loading.
        status.element = OperationStatus.FAIL

        val rejectReason: Ref.ObjectRef<String?> = Ref.ObjectRef()

        val generalStatus: Ref.ObjectRef<String?> = Ref.ObjectRef()
        // Starting at "accepted" lets the poller make its first status request; for any other
        // value it returns at once.
        generalStatus.element = "accepted"

        val errorType: Ref.ObjectRef<TradeErrorType?> = Ref.ObjectRef()

        var orderPlaceResult: InvestorResult<*>? = null
        if (orderOtpResult is InvestorResult.Success) {
            val orderOtpRs = orderOtpResult.data as OperationGetRequest

            // The same timestamp goes into the signed payload and into the place request.
            val sendingTimestamp = DateFormats.formatSimpleJwtDateTime(OffsetDateTime.now())
            val orderId = orderOtpRs.id
            val brokerAccountId = model.selectedMarketAccount?.account?.id ?: ""
            val requestOperation = request.operation
            val realInstrumentId = InstrumentPayload(
                model.instrument?.exchange ?: "",
                model.instrument?.classcode ?: "",
                model.instrument?.ticker ?: ""
            )
            val timeoutMs = timeout

            // Each order type signs its own payload. LIMIT adds the total sum, STOPLOSS the stop
            // price and TAKEPROFIT the take-profit price, with a missing price becoming zero, and
            // these three also add the currency code.
            val payload = when (type) {
                OrderType.MARKET -> model.orderSigner.createSignedJwt(
                    MarketOrderPayload(
                        orderId,
                        brokerAccountId,
                        requestOperation.type,
                        requestOperation.orderType,
                        realInstrumentId,
                        timeoutMs,
                        sendingTimestamp
                    )
                )

                OrderType.LIMIT -> model.orderSigner.createSignedJwt(
                    LimitOrderPayload(
                        orderId,
                        brokerAccountId,
                        requestOperation.type,
                        requestOperation.orderType,
                        realInstrumentId,
                        timeoutMs,
                        requestOperation.totalSum,
                        model.currencyCode(),
                        sendingTimestamp
                    )
                )

                OrderType.STOPLOSS -> model.orderSigner.createSignedJwt(
                    StoplossOrderPayload(
                        orderId,
                        brokerAccountId,
                        requestOperation.type,
                        requestOperation.orderType,
                        realInstrumentId,
                        timeoutMs,
                        requestOperation.stopPx ?: BigDecimal.ZERO,
                        model.currencyCode(),
                        sendingTimestamp
                    )
                )

                OrderType.TAKEPROFIT -> model.orderSigner.createSignedJwt(
                    TakeProfitOrderPayload(
                        orderId,
                        brokerAccountId,
                        requestOperation.type,
                        requestOperation.orderType,
                        realInstrumentId,
                        timeoutMs,
                        requestOperation.takeProfitPx ?: BigDecimal.ZERO,
                        model.currencyCode(),
                        sendingTimestamp
                    )
                )
            }

            // The order is placed with the id returned by the confirmation and with the signed
            // payload.
            orderPlaceResult = model.buyInteractor.repository.placeOrder(
                OperationPlaceRequest(
                    orderId = orderOtpRs.id,
                    simpleSignature = payload,
                    simpleSignatureTime = sendingTimestamp
                )
            )

            var isTimeout = false
            if (orderPlaceResult is InvestorResult.Success<*>) {
                try {
                    // Polling runs only after a successful placement and is cut off after
                    // orderStatusTimeout, which throws TimeoutCancellationException here.
                    withTimeout(model.orderStatusTimeout) {
                        val poller =
                            ConfirmStatusPoller(generalStatus, model, orderOtpRs, status, rejectReason)
                        poller.run()
                    }
                } catch (ex: TimeoutCancellationException) {
                    isTimeout = true
                }
            }

            // The final state is unknown after the timeout; the order is treated as sent.
            if (isTimeout) {
                generalStatus.element = "service_error"
                status.element = OperationStatus.SUCCESS
            }
        }

        if (orderPlaceResult is InvestorResult.Error) {

            // An error that is not an OrderPlaceException leaves the error type null.
            val placeException = orderPlaceResult.exception as? OrderPlaceException
            errorType.element = placeException?.errorType

            // A 504 counts as SUCCESS, like the polling timeout. A sanctions failure is FAIL only
            // when the sanctions flag is on and ERROR otherwise, a required survey is FAIL, and
            // everything else is ERROR.
            status.element = when {
                orderPlaceResult.code == CodeState.CODE_504 -> OperationStatus.SUCCESS
                errorType.element == TradeErrorType.SANCTIONS_CHECK_FAILURE && model.featureFlags.isSanctionsCheckEnabled() -> OperationStatus.FAIL
                errorType.element == TradeErrorType.NEED_SURVEY_PASSED -> OperationStatus.FAIL
                else -> OperationStatus.ERROR
            }

            model.analytics.onNextClickError(
                OperationErrorEvent(
                    model.transactionType == TransactionType.BUY,
                    model.analyticsInstrumentName(),
                    model.analyticsOrderName(),
                    model.orderType,
                    ErrorCode.ORDER_PLACE
                )
            )
        }

        // A failed confirmation always ends as ERROR, because no placement is attempted that could
        // overwrite the status.
        if (orderOtpResult is InvestorResult.Error) {
            status.element = OperationStatus.ERROR

            model.analytics.onNextClickError(
                OperationErrorEvent(
                    model.transactionType == TransactionType.BUY,
                    model.analyticsInstrumentName(),
                    model.analyticsOrderName(),
                    model.orderType,
                    ErrorCode.ORDER_OTP
                )
            )
        }

        // The total falls back to "0" and the logo to an empty string when there is no company;
        // the currency ticker is sent only for currency instruments.
        model.tradeResultLiveData.postValue(
            TradeOperationInfo(
                model.instrument?.id ?: "",
                status.element,
                errorType.element,
                model.totalLiveData.value?.value?.toString() ?: BigDecimal.ZERO.toString(),
                model.selectedAccount?.agreementNumber ?: "",
                model.company?.let {
                    model.logoUrlProvider.buildUrl(
                        it.logoUrlSmall
                    )
                }
                    ?: "",
                model.instrument?.ticker ?: "",
                timeout,
                model.instrument?.validName ?: "",
                model.analyticsInstrumentName(),
                model.analyticsOrderName(),
                model.currencyCode(),
                if (model.instrumentType() == InstrumentType.CURRENCY) model.currencyTicker else "",
                model.transactionType.name,
                model.price.format(),
                model.totalLiveData.value?.format() ?: "",
                model.orderType,
                model.instrumentType(),
                rejectReason.element
            )
        )

        // Completion is signalled only after the result has been posted.
        model.tradeCompletedLiveData.postValue(true)

        model.confirmEnabled = true
    }
}
