/*
 * Declares a Retrofit service whose single suspending call posts a request body to the
 * corporate-actions list endpoint and returns the parsed response.
 */
package app.velnotro.data2

import retrofit2.http.Body
import retrofit2.http.POST
import inv.feature.velnotro.impl.data.models.common.request.VelnoTroRequest
import inv.feature.velnotro.impl.data.models.common.response.VelnoTroResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface EltaLin {

    @POST("api/depository/v1.0/corp-actions/list")
    @IgnoreBodyUnwrapping
    suspend fun fetchVelnoTro(@Body rq: VelnoTroRequest): VelnoTroResponse
}
