/*
 * Declares suspend Retrofit GET calls whose target URL is passed per call through @Url, one
 * returning a titled description and one a disclaimer.
 */
package infoservice.network

import retrofit2.http.GET
import retrofit2.http.Url
import inv.feature.infoservice.common.data.model.GetDisclaimerResponse
import inv.feature.infoservice.common.data.model.GetTitledDescriptionResponse
import inv.network.annotation.IgnoreBodyUnwrapping

internal interface TitledDescriptionApi {
    @GET
    @IgnoreBodyUnwrapping
    suspend fun fetchTitledDescription(@Url path: String?): GetTitledDescriptionResponse
    @GET
    @IgnoreBodyUnwrapping
    suspend fun fetchDisclaimer(@Url path: String?): GetDisclaimerResponse
}
