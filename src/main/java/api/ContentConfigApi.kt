package api

import inv.feature.instrument.data.impl.data.entity.InstrumentContentConfigDto
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Reads the instrument content config file at the given address.
 */
internal interface ContentConfigApi {
    @GET
    suspend fun fetchConfig(@Url fileName: String): InstrumentContentConfigDto
}
