/*
 * Retrofit API that fetches the help configuration from a full URL the caller passes in.
 */
package help.api

import retrofit2.http.GET
import retrofit2.http.Url
import inv.feature.help.impl.data.model.HelpConfigDto

interface HelpConfigService {
    @GET
    suspend fun fetchConfig(@Url url: String): HelpConfigDto
}
