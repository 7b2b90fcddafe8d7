package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Пагинация списка избранных публикаций.
 */
@JsonClass(generateAdapter = true)
data class FavoritePublicationsPagination(
    @Json(name = "offset") val offset: FavoritePublicationsOffset
)
