package ibo.api

import he1.a_2
import he1.i_2
import he1.o_2

import inv.feature.dcm.initial.info.api.data.models.IboCancelOrderRequest
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsResponse
import inv.feature.dcm.initial.info.impl.data.models.request.IboCreateOrderRequest
import inv.feature.dcm.initial.info.impl.data.models.request.IboDetailsRequest
import inv.feature.dcm.initial.info.impl.data.models.request.DrariRioRequest
import inv.feature.dcm.initial.info.impl.data.models.request.IboOrderDetailsRequest
import inv.feature.dcm.initial.info.impl.data.models.response.IboCreateOrderResponse
import inv.feature.dcm.initial.info.impl.data.models.response.IboDetailsResponse
import inv.feature.dcm.initial.info.impl.data.models.response.DrariRioResponse

interface IboApi {

    @o_2(value = "v1.0/api/dcm/bonds_ibo/bonds")
    suspend fun listBonds(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @a_2 request: DrariRioRequest
    ): DrariRioResponse

    @o_2(value = "v1.0/api/dcm/bonds_ibo/order_cancellation")
    suspend fun cancelOrder(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @a_2 request: IboCancelOrderRequest
    ): IboOrderDetailsResponse

    @o_2(value = "v1.0/api/dcm/bonds_ibo/get_history_details")
    suspend fun getHistoryDetails(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @a_2 request: IboOrderDetailsRequest
    ): IboOrderDetailsResponse

    @o_2(value = "v1.0/api/dcm/bonds_ibo/create_order")
    suspend fun createOrder(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @a_2 request: IboCreateOrderRequest
    ): IboCreateOrderResponse

    @o_2(value = "v1.0/api/dcm/bonds_ibo/bond")
    suspend fun getBondDetails(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @a_2 request: IboDetailsRequest
    ): IboDetailsResponse
}
