/*
 * Wraps the order-placement, OTP-confirmation, status-check and commission calls in
 * InvestorResult. The order calls go through WebServiceExecutor and the commission call through
 * GqlService. confirmPurchase turns its response into the OperationGetRequest that
 * checkPurchaseStatus accepts.
 */
package ru.melrano.sberinvestor.market.doman.trade

import inv.network.api.GqlService
import inv.network.api.WebServiceExecutor
import inv.network.apollo.request.InvCommissionRq
import inv.network.apollo.response.InvCommissionRs
import inv.network.entity.portfolio.OperationGet
import inv.network.entity.portfolio.OrderPlaceError
import inv.network.extensions.toInvestorResult
import inv.network.request.portfolio.OperationGetRequest
import inv.network.request.portfolio.OperationOtpRequest
import inv.network.request.portfolio.OperationPlaceRequest
import inv.util.result.InvestorResult

class BuyRepository(
    private val webServiceExecutor: WebServiceExecutor,
    private val gqlService: GqlService,
) {
    suspend fun placeOrder(request: OperationPlaceRequest): InvestorResult<List<OrderPlaceError>> =
        webServiceExecutor.setOperationOrderPlace(request).toInvestorResult()

    /**
     * Builds the status request from the orderId in the response plus the portfolioAccountId of
     * the original request. For example, orderId "A1" and account "P7" give
     * OperationGetRequest("A1", "P7").
     */
    suspend fun confirmPurchase(request: OperationOtpRequest): InvestorResult<OperationGetRequest> =
        when (val result = webServiceExecutor.setOperationOrderOtp(request)
            .toInvestorResult()) {
            is InvestorResult.Success -> InvestorResult.Success(
                result.code,
                OperationGetRequest(result.data.orderId, request.operation.portfolioAccountId)
            )
            is InvestorResult.Loading -> {
                // Loading may carry no data, and in that case the rebuilt Loading holds a null
                // request.
                val orderRequest = result.data?.let {
                    OperationGetRequest(
                        it.orderId,
                        request.operation.portfolioAccountId
                    )
                }
                // A new Loading is created instead of returning result, because result is typed
                // with the OTP response rather than OperationGetRequest.
                InvestorResult.Loading<OperationGetRequest>(
                    orderRequest
                )
            }
            is InvestorResult.Error -> result
        }

    /**
     * Returns the order state for the id and account produced by confirmPurchase.
     */
    suspend fun checkPurchaseStatus(request: OperationGetRequest): InvestorResult<OperationGet> =
        webServiceExecutor.setOperationOrderGet(request).toInvestorResult()

    /**
     * Commission goes through the GraphQL service, not the web-service executor used by the order
     * calls.
     */
    suspend fun getCommission(rq: InvCommissionRq): InvestorResult<InvCommissionRs> =
        gqlService.getCommission(rq).toInvestorResult()

}
