package ibo.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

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

    @POST(value = "v1.0/api/dcm/bonds_ibo/bonds")
    suspend fun listBonds(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Body request: DrariRioRequest
    ): DrariRioResponse

    @POST(value = "v1.0/api/dcm/bonds_ibo/order_cancellation")
    suspend fun cancelOrder(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Body request: IboCancelOrderRequest
    ): IboOrderDetailsResponse

    @POST(value = "v1.0/api/dcm/bonds_ibo/get_history_details")
    suspend fun getHistoryDetails(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Body request: IboOrderDetailsRequest
    ): IboOrderDetailsResponse

    @POST(value = "v1.0/api/dcm/bonds_ibo/create_order")
    suspend fun createOrder(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Body request: IboCreateOrderRequest
    ): IboCreateOrderResponse

    @POST(value = "v1.0/api/dcm/bonds_ibo/bond")
    suspend fun getBondDetails(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Body request: IboDetailsRequest
    ): IboDetailsResponse
}
