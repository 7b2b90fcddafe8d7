/*
 * Retrofit declaration of one POST call that sends the request body and returns the start-up info
 * response.
 */
package app.coordinator2

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST
import inv.library.coordinator.impl.data.model.CoordinatorInfoData
import inv.library.coordinator.impl.data.model.CoordinatorRequestData

internal interface CoordinatorApi {

    @POST("/coordinator/api/public/v1/on-start-up-info")
    suspend fun fetchOnStartUpInfo(@Body requestData: CoordinatorRequestData): Response<CoordinatorInfoData>
}
