package ipo.order.api

import he1.a_2
import he1.i_2
import he1.o_2

import inv.feature.ipo.trade.impl.data.models.request.IpoTradeCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.request.IpoTradeOfertaCreateOrderRequest
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeCreateOrderResponse
import inv.feature.ipo.trade.impl.data.models.response.IpoTradeOfertaCreateOrderResponse

interface IpoOrderService {

    /**
     * Both create calls take the same rqUid and rqTm pair and differ only in path, request type
     * and response type.
     */
    @o_2("api/ipo_spo/order/create")
    suspend fun createOrder(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @a_2 request: IpoTradeCreateOrderRequest
    ): IpoTradeCreateOrderResponse

    /**
     * The oferta variant goes to the v1.1 path rather than the unversioned one used by
     * createOrder.
     */
    @o_2("api/ipo_spo/v1.1/order/create")
    suspend fun createOfertaOrder(
        @i_2("rqUid") rqUid: String,
        @i_2("rqTm") rqTm: String,
        @a_2 request: IpoTradeOfertaCreateOrderRequest
    ): IpoTradeOfertaCreateOrderResponse
}
