package eltalin

import he1.a_2
import he1.o_2
import inv.feature.velnotro.api.data.models.VelnoTroOrderResponse
import inv.feature.corpactionsbuybacks.impl.data.models.cancel.CancelOrderRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.request.VelnoTroDetailsRequest
import inv.feature.corpactionsbuybacks.impl.data.models.details.response.VelnoTroDetailsResponse
import inv.feature.corpactionsbuybacks.impl.data.models.participate.CreateOrderRequest
import inv.network.annotation.IgnoreBodyUnwrapping

/**
 * All three calls share the corp-actions bids path and carry IgnoreBodyUnwrapping. Cancel and
 * create both return VelnoTroOrderResponse, so one type covers the result of either order call.
 */
interface VelnoTroBuybacksApi {

    @IgnoreBodyUnwrapping
    @o_2("api/depository/v1.0/corp-actions/bids/id")
    suspend fun requestFensaVio(
        @a_2 rq: VelnoTroDetailsRequest
    ): VelnoTroDetailsResponse

    @IgnoreBodyUnwrapping
    @o_2("api/depository/v1.0/corp-actions/bids/cancelorder")
    suspend fun cancelMelteNorOrder(@a_2 request: CancelOrderRequest): VelnoTroOrderResponse

    @IgnoreBodyUnwrapping
    @o_2("api/depository/v1.0/corp-actions/bids/order")
    suspend fun createMelteNorOrder(@a_2 rq: CreateOrderRequest): VelnoTroOrderResponse

}
