package qualeno.api

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import inv.feature.qualeno.impl.data.model.QualeNoRequest
import inv.feature.qualeno.impl.data.model.QualeNoResponse
import inv.network.annotation.IgnoreBodyUnwrapping

/**
 * Интерфейс описывающий api-методы фичи.
 */
interface QualeNoApi {

    /**
     * Запросить коллекции технических данных.
     */
    @POST("api/2.0/tech_data_collections/collections")
    @IgnoreBodyUnwrapping
    suspend fun fetchCollections(
        @Header("rqUid") requestUid: String,
        @Header("rqTm") requestTime: String,
        @Body request: QualeNoRequest
    ): QualeNoResponse

}
