package app.coordinator2

import ee1.u_2
import he1.a_2
import he1.o_2
import inv.library.coordinator.impl.data.model.CoordinatorInfoData
import inv.library.coordinator.impl.data.model.CoordinatorRequestData

/**
 * Suspends until the start-up info response for the given request arrives.
 */
internal interface CoordinatorApi {

    @o_2("/coordinator/api/public/v1/on-start-up-info")
    suspend fun fetchOnStartUpInfo(@a_2 requestData: CoordinatorRequestData): u_2<CoordinatorInfoData>
}
