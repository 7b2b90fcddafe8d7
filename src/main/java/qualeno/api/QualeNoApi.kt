package qualeno.api

import he1.a_2
import he1.i_2
import he1.o_2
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
    @o_2("api/2.0/tech_data_collections/collections")
    @IgnoreBodyUnwrapping
    suspend fun fetchCollections(
        @i_2("rqUid") requestUid: String,
        @i_2("rqTm") requestTime: String,
        @a_2 request: QualeNoRequest
    ): QualeNoResponse

}
