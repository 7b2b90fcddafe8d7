/*
 * Polls the state of a placed order and writes the outcome into the holders shared with
 * ConfirmOrderJob: the raw general status, the mapped OperationStatus and the reject reason. The
 * loop ends as soon as the general status is no longer "accepted", and the caller bounds it with a
 * timeout.
 */
package ru.melrano.sberinvestor.market.presentation.trade

import app.analytics.events.OperationErrorEvent
import inv.network.entity.enums.TransactionType
import inv.network.entity.portfolio.OperationGet
import inv.network.request.portfolio.OperationGetRequest
import inv.util.result.InvestorResult
import kotlin.jvm.internal.Ref
import ru.melrano.sberinvestor.market.doman.analytics.ErrorCode
import ru.melrano.sberinvestor.market.models.presentation.trade.OperationStatus

// Requests the order state again and again while it stays "accepted".
internal class ConfirmStatusPoller(
    private val generalStatus: Ref.ObjectRef<String?>,
    private val model: BuyViewModel,
    private val request: OperationGetRequest,
    private val status: Ref.ObjectRef<OperationStatus>,
    private val rejectReason: Ref.ObjectRef<String?>
) {
    suspend fun run() {
        if (generalStatus.element != "accepted") return
        var orderGetResult = model.buyInteractor.repository.checkPurchaseStatus(request)

        while (true) {
            when (orderGetResult) {
                is InvestorResult.Success -> {
                    val orderGetRs = orderGetResult.data as OperationGet
                    generalStatus.element = orderGetRs.order.generalStatus

                    // "accepted" and every executing or cancelling state count as SUCCESS, the two
                    // error states count as ERROR, and any other status counts as FAIL.
                    status.element = when (orderGetRs.order.generalStatus) {
                        "accepted",
                        "executed",
                        "canceled",
                        "cancelling",
                        "in_progress",
                        "partially_executed" -> OperationStatus.SUCCESS
                        "service_error",
                        "unexpected_error" -> OperationStatus.ERROR
                        else -> OperationStatus.FAIL
                    }

                    // The reject reason is passed on only when the price range error flag is on,
                    // and it is overwritten on each successful poll.
                    val reason = if (model.featureFlags.isPriceRangeErrorEnabled()) orderGetRs.order.rejectReasonText
                    else null

                    rejectReason.element = reason
                }
                is InvestorResult.Error -> {
                    // A failed status request ends polling: the order is reported as sent, with a
                    // service error.
                    status.element = OperationStatus.SUCCESS
                    generalStatus.element = "service_error"

                    model.analytics.onNextClickError(
                        OperationErrorEvent(
                            model.transactionType == TransactionType.BUY,
                            model.analyticsInstrumentName(),
                            model.analyticsOrderName(),
                            model.orderType,
                            ErrorCode.ORDER_GET
                        )
                    )
                }
                else -> {
                }
            }

            // A Loading result changes nothing, so the loop simply requests again.
            if (generalStatus.element == "accepted") {
                orderGetResult = model.buyInteractor.repository.checkPurchaseStatus(request)
            } else {
                break
            }
        }
    }
}
