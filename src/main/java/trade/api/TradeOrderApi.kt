package trade.api

import he1.a_2
import he1.i_2
import he1.o_2
import he1.s_2

import inv.feature.tradeoperations.impl.data.api.dto.OrderRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.OrderStatusRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.OrderTypesRequestBody
import inv.feature.tradeoperations.impl.data.api.dto.PlaceOrderRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse
import inv.library.composite.model.CompositeResponse

/**
 * Every call sends the rqUid and rqTm pair through i_2 and a body through a_2. All calls except
 * placeOrder return a CompositeResponse.
 */
interface TradeOrderApi {
    /**
     * The direction argument fills the {direction} path segment through s_2.
     */
    @o_2("/trade-api/public/v1/screens/order.types/{direction}")
    suspend fun getOrderTypes(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @s_2("direction") direction: String,
        @a_2 body: OrderTypesRequestBody,
    ): CompositeResponse

    @o_2("/trade-api/public/v1/screens/order.status")
    suspend fun getOrderStatus(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @a_2 body: OrderStatusRequestBody,
    ): CompositeResponse

    @o_2("/trade-api/public/v1/screens/trading/order")
    suspend fun createOrder(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @a_2 body: OrderRequestBody,
    ): CompositeResponse

    /**
     * Takes the same OrderRequestBody as createOrder but targets order.register.
     */
    @o_2("/trade-api/public/v1/screens/operation/order.register")
    suspend fun registerOrder(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @a_2 body: OrderRequestBody,
    ): CompositeResponse

    /**
     * Unlike the others, this path has no screens segment and returns a PlaceOrderResponse.
     */
    @o_2("/trade-api/public/v1/operation/order.place")
    suspend fun placeOrder(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @a_2 body: PlaceOrderRequestBody,
    ): PlaceOrderResponse
}
