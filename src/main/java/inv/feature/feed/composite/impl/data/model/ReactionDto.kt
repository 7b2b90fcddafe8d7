/*
 * Pairs a publication id with a reaction type, both read from required JSON strings.
 */
package inv.feature.feed.composite.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReactionDto(
    @Json(name = "publication") val publicationId: String,
    @Json(name = "reaction") val reactionType: String,
)
