package tradeorders

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse
import inv.library.composite.model.CompositeResponse

/**
 * Data source for trade order requests.
 */
interface TradeOrderRemoteSource {

    /**
     * These are suspend functions: each returns its result, and failures are carried inside
     * Result.
     */
    suspend fun createOrder(orderRequestBody: OrderRequestBody): Result<CompositeResponse>

    suspend fun fetchOrderStatus(orderOwnerId: String, tradingAccountId: String, orderId: Int): Result<CompositeResponse>

    /**
     * The order types that the instrument offers for the direction.
     */
    suspend fun modifyOrder(
        direction: String,
        exchange: String,
        classCode: String,
        ticker: String,
        tradingSection: String,
    ): Result<CompositeResponse>

    suspend fun previewOrder(orderRequestBody: OrderRequestBody): Result<CompositeResponse>

    suspend fun placeOrder(placeOrderRequestBody: PlaceOrderRequestBody): Result<PlaceOrderResponse>
}
