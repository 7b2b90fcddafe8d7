/*
 * Declares the operations history's data source as suspending calls. One call loads a page of
 * operations for a descriptor, and one call per order kind cancels an operation. Every result
 * comes wrapped in an InvestorResult.
 */
package gateway

import app.portfolio.model2.IboOrderCancelModel
import app.portfolio.model2.ItemsPage
import inv.feature.history.api.data.request.OperationHistoryDescriptor
import inv.feature.history.api.data.response.OperationNotTradeCancelResponse
import inv.feature.history.api.domain.model.Operation
import inv.feature.ipo.info.api.data.models.IpoCancelOrderResponse
import inv.util.result.InvestorResult

/** The operations history's data source: its pages, and cancelling each kind of order. */
interface HistoryGateway {
    suspend fun getOperationsHistory(request: OperationHistoryDescriptor): InvestorResult<ItemsPage>

    /**
     * The success type is left open here, unlike the other cancel calls.
     */
    suspend fun cancelTradeOperation(item: Operation): InvestorResult<*>

    suspend fun cancelBririTiaOperation(item: Operation): InvestorResult<OperationNotTradeCancelResponse>

    suspend fun cancelIpoSpoOperation(item: Operation): InvestorResult<IpoCancelOrderResponse>

    suspend fun cancelIboOperation(item: Operation): InvestorResult<IboOrderCancelModel>
}
