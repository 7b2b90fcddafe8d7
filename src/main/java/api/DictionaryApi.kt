package api

import inv.feature.instrument.data.impl.data.entity.SberBpifDto
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Reads the Sber funds dictionary file at the given address.
 */
internal interface DictionaryApi {
    @GET
    suspend fun fetchFunds(@Url url: String): List<SberBpifDto>
}
