/*
 * FavoritePublicationsRequest models the favorite-publications request body: an optional offset
 * and a required userTimeZone string.
 */
package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.FavoritePublicationsOffset

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(
    generateAdapter = true
)
data class FavoritePublicationsRequest(
    @Json(name = "offset") val offset: FavoritePublicationsOffset?,
    @Json(name = "userTimeZone") val userTimeZone: String,
)
