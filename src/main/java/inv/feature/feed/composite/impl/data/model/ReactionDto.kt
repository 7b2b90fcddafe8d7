package inv.feature.feed.composite.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * Both keys are required; either one missing or null fails parsing.
 */
@JsonClass(generateAdapter = true)
internal data class ReactionDto(
    @JsonName(name = "publication") val publicationId: String,
    @JsonName(name = "reaction") val reactionType: String,
)
