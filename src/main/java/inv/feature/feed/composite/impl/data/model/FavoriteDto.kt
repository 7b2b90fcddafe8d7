/*
 * Holds the publication id, read from the required JSON "publication" field.
 */
package inv.feature.feed.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class FavoriteDto(
    @Json(name = "publication") val publicationId: String,
)
