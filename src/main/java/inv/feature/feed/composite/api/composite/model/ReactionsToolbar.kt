/*
 * Reaction state for one publication read from JSON; myReaction may be null, and reactions becomes
 * an empty list when its key is missing.
 */
package inv.feature.feed.composite.api.composite.model

import inv.feature.feed.composite.api.composite.model.section.Reaction
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReactionsToolbar(
    @Json(name = "publicationId")
    val publicationId: String,
    @Json(name = "myReaction")
    val myReaction: String?,
    @Json(name = "reactions")
    val reactions: List<Reaction> = emptyList()
)
