/*
 * Declares Retrofit suspend endpoints for creating IPO/SPO orders: a plain order on the
 * unversioned path and an oferta order on the v1.1 path. Both calls send rqUid and rqTm as headers
 * and the request object as the body, and each returns its own response type.
 */
package ipo.order.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import inv.feature.ipo.trade.impl.data.models.request.IpoTradeCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.request.IpoTradeOfertaCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeCreateOrderResponse
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeOfertaCreateOrderResponse

interface IpoOrderService {

    @POST("api/ipo_spo/order/create")
    suspend fun createOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body request: IpoTradeCreateOrderRequest
    ): IpoTradeCreateOrderResponse

    @POST("api/ipo_spo/v1.1/order/create")
    suspend fun createOfertaOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body request: IpoTradeOfertaCreateOrderRequest
    ): IpoTradeOfertaCreateOrderResponse
}
