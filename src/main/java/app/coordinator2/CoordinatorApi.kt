package app.coordinator2

import ee1.u_2
import retrofit2.http.Body
import retrofit2.http.POST
import inv.library.coordinator.impl.data.model.CoordinatorInfoData
import inv.library.coordinator.impl.data.model.CoordinatorRequestData

/**
 * Suspends until the start-up info response for the given request arrives.
 */
internal interface CoordinatorApi {

    @POST("/coordinator/api/public/v1/on-start-up-info")
    suspend fun fetchOnStartUpInfo(@Body requestData: CoordinatorRequestData): u_2<CoordinatorInfoData>
}
