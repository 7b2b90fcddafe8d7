/*
 * Declares a Retrofit interface of suspend POST calls for order screens and for placing an order.
 * Retrofit builds the implementation, so each call suspends until the response body is converted
 * to its return type. Each header value is a non-null String and must be supplied by the caller.
 * Four paths sit under /screens/, while placeOrder posts to /operation/order.place outside that
 * prefix.
 */
package trade.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

import inv.feature.melmero.impl.data.api.dto.OrderRequestBody
import inv.feature.melmero.impl.data.api.dto.OrderStatusRequestBody
import inv.feature.melmero.impl.data.api.dto.OrderTypesRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderRequestBody
import inv.feature.melmero.impl.data.api.dto.PlaceOrderResponse
import inv.library.composite.model.CompositeResponse

/**
 * Every call sends the rqUid and rqTm pair through Header and a body through Body. All calls except
 * placeOrder return a CompositeResponse.
 */
interface TradeOrderApi {
    /**
     * The direction argument fills the {direction} path segment through Path.
     */
    @POST("/trade-api/public/v1/screens/order.types/{direction}")
    suspend fun getOrderTypes(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Path("direction") direction: String,
        @Body body: OrderTypesRequestBody,
    ): CompositeResponse

    /**
     * Carries no path parameter, so only the headers and the OrderStatusRequestBody vary between
     * requests.
     */
    @POST("/trade-api/public/v1/screens/order.status")
    suspend fun getOrderStatus(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body body: OrderStatusRequestBody,
    ): CompositeResponse

    /**
     * createOrder and registerOrder take the same OrderRequestBody and differ only in path:
     * trading/order versus operation/order.register.
     */
    @POST("/trade-api/public/v1/screens/trading/order")
    suspend fun createOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body body: OrderRequestBody,
    ): CompositeResponse

    /**
     * Because the body type matches createOrder, one request object fits either endpoint.
     */
    @POST("/trade-api/public/v1/screens/operation/order.register")
    suspend fun registerOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body body: OrderRequestBody,
    ): CompositeResponse

    /**
     * Unlike the other four calls, this path has no /screens/ segment.
     */
    @POST("/trade-api/public/v1/operation/order.place")
    suspend fun placeOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body body: PlaceOrderRequestBody,
    ): PlaceOrderResponse
}
