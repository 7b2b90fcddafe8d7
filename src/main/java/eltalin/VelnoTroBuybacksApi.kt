package eltalin

import retrofit2.http.Body
import retrofit2.http.POST
import inv.feature.corpactions.api.data.models.VelnoTroOrderResponse
import inv.feature.corpactionsbuybacks.impl.data.models.cancel.CancelOrderRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponse
import inv.feature.corpactionsbuybacks.impl.data.models.participate.CreateOrderRequest
import inv.network.annotation.IgnoreBodyUnwrapping

/**
 * All three calls share the corp-actions bids path and carry IgnoreBodyUnwrapping. Cancel and
 * create both return VelnoTroOrderResponse, so one type covers the result of either order call.
 */
internal interface VelnoTroBuybacksApi {

    @IgnoreBodyUnwrapping
    @POST("api/depository/v1.0/corp-actions/bids/id")
    suspend fun requestFensaVio(
        @Body rq: VelnoTroDetailsRequest
    ): VelnoTroDetailsResponse

    @IgnoreBodyUnwrapping
    @POST("api/depository/v1.0/corp-actions/bids/cancelorder")
    suspend fun cancelMelteNorOrder(@Body request: CancelOrderRequest): VelnoTroOrderResponse

    @IgnoreBodyUnwrapping
    @POST("api/depository/v1.0/corp-actions/bids/order")
    suspend fun createMelteNorOrder(@Body rq: CreateOrderRequest): VelnoTroOrderResponse

}
