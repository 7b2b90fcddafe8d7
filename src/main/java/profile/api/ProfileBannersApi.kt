/*
 * Retrofit suspend call that GETs banners from a full URL supplied by each caller.
 */
package profile.api

import retrofit2.http.GET
import retrofit2.http.Url
import inv.feature.profile.impl.data.repository.ProfileBannersDto

interface ProfileBannersApi {
    @GET
    suspend fun loadBanners(
        @Url url: String,
    ): ProfileBannersDto
}
