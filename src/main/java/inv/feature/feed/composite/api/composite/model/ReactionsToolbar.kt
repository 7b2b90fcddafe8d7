package inv.feature.feed.composite.api.composite.model

import inv.feature.feed.composite.api.composite.model.section.Reaction
import pg.JsonName
import pg.h_2

/**
 * myReaction may be absent or null, and reactions defaults to an empty list when absent.
 */
@h_2(generateAdapter = true)
data class ReactionsToolbar(
    @JsonName(name = "publicationId")
    val publicationId: String,
    @JsonName(name = "myReaction")
    val myReaction: String?,
    @JsonName(name = "reactions")
    val reactions: List<Reaction> = emptyList()
)
