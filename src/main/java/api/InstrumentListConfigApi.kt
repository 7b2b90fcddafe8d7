package api

import inv.feature.instrument.data.impl.data.entity.InstrumentListContentConfigDto
import retrofit2.http.GET
import retrofit2.http.Url

/**
 * Reads the instrument list content config file at the given address.
 */
internal interface InstrumentListConfigApi {
    @GET
    suspend fun read(@Url path: String): InstrumentListContentConfigDto
}
