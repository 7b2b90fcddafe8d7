/*
 * Retrofit service of suspend POST calls that cancel IPO, bond offering and portfolio orders or
 * operations. Each call returns the deserialized response body. The IPO and bond cancellations
 * also send rqUid and rqTm headers, while the portfolio operation calls send only a body.
 */
package api.cancel

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import inv.feature.dcm.initial.info.api.data.models.IboCancelOrderRequest
import inv.feature.dcm.initial.info.api.data.models.IboOrderDetailsResponse
import inv.feature.history.api.data.request.OperationCancelBririTiaRequest
import inv.feature.history.api.data.request.OperationCancelOtpRequest
import inv.feature.history.api.data.request.OperationCancelRequest
import inv.feature.history.api.data.response.OperationCancelResponse
import inv.feature.history.api.data.response.OperationNotTradeCancelResponse
import inv.feature.ipo.info.api.data.models.IpoCancelOrderRequest
import inv.feature.ipo.info.api.data.models.IpoCancelOrderResponse

interface CancelOrderApi {
    @POST("api/ipo_spo/order/cancel")
    suspend fun cancelIpoOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body request: IpoCancelOrderRequest
    ): IpoCancelOrderResponse

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path
     * segments of the base URL, unlike the relative paths used by the other calls.
     */
    @POST("/api/portfolio/operation/nontradingorder/cancel")
    suspend fun cancelBririTiaOperation(
        @Body request: OperationCancelBririTiaRequest
    ): OperationNotTradeCancelResponse

    /**
     * Declared to return Any, so callers get no typed response fields from this cancel.
     */
    @POST("api/portfolio/operation/order/cancel")
    suspend fun cancelOperation(@Body request: OperationCancelRequest): Any

    /**
     * Same operation-cancel path with an otp suffix, taking the OTP request and returning a typed
     * response.
     */
    @POST("api/portfolio/operation/order/cancel/otp")
    suspend fun cancelOperationOtp(
        @Body request: OperationCancelOtpRequest
    ): OperationCancelResponse

    /**
     * Relative path with its own version prefix, appended to the base URL like the IPO call.
     */
    @POST("v1.0/api/dcm/bonds_ibo/order_cancellation")
    suspend fun cancelIboOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTm: String,
        @Body request: IboCancelOrderRequest
    ): IboOrderDetailsResponse
}
