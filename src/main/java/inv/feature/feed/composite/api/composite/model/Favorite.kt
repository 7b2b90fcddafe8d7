/*
 * JSON model of a favorite flag with icon URLs for both states. Each URL defaults to an empty
 * string when absent.
 */
package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Favorite(
    @Json(name = "isFavorite") val isFavorite: Boolean,
    @Json(name = "favoriteIconUrl") val favoriteIconUrl: String = "",
    @Json(name = "nonFavoriteIconUrl") val nonFavoriteIconUrl: String = ""
)
