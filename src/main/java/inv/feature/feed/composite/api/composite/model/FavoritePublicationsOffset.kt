package inv.feature.feed.composite.api.composite.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Смещение для пагинации списка избранных публикаций.
 */
@JsonClass(generateAdapter = true)
data class FavoritePublicationsOffset(
    @Json(name = "afterDate") val afterDate: String
)
