/*
 * Declares the Retrofit client for the IPO/SPO backend: each suspend method sends one POST to a
 * relative path and converts the reply into its response type. Every call carries the rqUid and
 * rqTm headers. All calls except getMarketList also send a request object as the body. Nothing
 * here generates the header values, so callers must supply them. Retrofit builds the
 * implementation from these annotations, so a changed path or header name changes the request that
 * goes out.
 */
package ipo.api

import inv.feature.ipo.info.api.data.models.IpoCancelOrderRequest
import inv.feature.ipo.info.api.data.models.IpoCancelOrderResponse
import inv.feature.ipo.info.impl.data.models.request.IpoCancelOrderNewRequest
import inv.feature.ipo.info.impl.data.models.request.IpoDetailRequest
import inv.feature.ipo.info.impl.data.models.request.IpoListRequest
import inv.feature.ipo.info.impl.data.models.request.IpoOfertaDetailRequest
import inv.feature.ipo.info.impl.data.models.request.IpoOrdersRequest
import inv.feature.ipo.info.impl.data.models.request.IpoShowOrderNewRequest
import inv.feature.ipo.info.impl.data.models.request.IpoShowOrderRequest
import inv.feature.ipo.info.impl.data.models.response.IpoDetailResponse
import inv.feature.ipo.info.impl.data.models.response.IpoListResponse
import inv.feature.ipo.info.impl.data.models.response.IpoMarketResponse
import inv.feature.ipo.info.impl.data.models.response.IpoOfertaDetailResponse
import inv.feature.ipo.info.impl.data.models.response.IpoOrdersResponse
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderNewResponse
import inv.feature.ipo.info.impl.data.models.response.IpoShowOrderResponse
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface IpoApi {

    @POST("api/ipo_spo/get_list")
    suspend fun getIpoList(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoListRequest
    ): IpoListResponse

    @POST("api/ipo_spo/get_detail")
    suspend fun getIpoDetail(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoDetailRequest
    ): IpoDetailResponse

    /**
     * This is the only call with nullable headers and no body. Retrofit leaves out a header whose
     * value is null, so passing null sends the POST without rqUid or rqTm.
     */
    @POST("api/ipo_spo/get_market_list")
    suspend fun getMarketList(
        @Header("rqUid") rqUid: String?,
        @Header("rqTm") rqTime: String?
    ): IpoMarketResponse

    /**
     * The request and response models here come from the api models package, while the other calls
     * use models from the impl package.
     */
    @POST("api/ipo_spo/order/cancel")
    suspend fun cancelIpoOrder(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoCancelOrderRequest
    ): IpoCancelOrderResponse

    @POST("api/ipo_spo/order/get_list")
    suspend fun getIpoOrders(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoOrdersRequest
    ): IpoOrdersResponse

    @POST("api/ipo_spo/order/get_detail")
    suspend fun getOrderDetail(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoShowOrderRequest
    ): IpoShowOrderResponse

    /**
     * Oferta detail is served under a v1.0 path, while the newer order and detail calls below use
     * v1.1 paths.
     */
    @POST("api/ipo_spo/v1.0/get_oferta_detail")
    suspend fun getOfertaDetail(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoOfertaDetailRequest
    ): IpoOfertaDetailResponse

    /**
     * The reply is parsed as IpoShowOrderNewResponse, the same type getOrderDetailNew returns, so
     * a change to that model affects both calls.
     */
    @POST("api/ipo_spo/v1.1/order/cancel")
    suspend fun cancelIpoOrderNew(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoCancelOrderNewRequest
    ): IpoShowOrderNewResponse

    @POST("api/ipo_spo/v1.1/order/get_detail")
    suspend fun getOrderDetailNew(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoShowOrderNewRequest
    ): IpoShowOrderNewResponse

    /**
     * Uses the same request and response models as getIpoDetail and differs only in its path, so a
     * change to either model affects both endpoints.
     */
    @POST("api/ipo_spo/v1.1/get_detail")
    suspend fun getIpoDetailV11(
        @Header("rqUid") rqUid: String,
        @Header("rqTm") rqTime: String,
        @Body request: IpoDetailRequest
    ): IpoDetailResponse
}
