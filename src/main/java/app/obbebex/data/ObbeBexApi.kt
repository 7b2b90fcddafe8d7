/*
 * Retrofit interface that loads the detail config from a URL given per call.
 */
package app.obbebex.data

import retrofit2.http.GET
import retrofit2.http.Url
import inv.feature.obbebex.detail.impl.data.model.detail.ObbeBexDetailConfigResponse
import inv.network.annotation.IgnoreBodyUnwrapping

interface ObbeBexApi {

    /**
     * The whole request URL is passed as the argument, so the annotation has no path.
     */
    @GET
    @IgnoreBodyUnwrapping
    suspend fun getDetailConfig(
        @Url query: String
    ): ObbeBexDetailConfigResponse
}
