package inv.feature.feed.composite.impl.data.model

import serialization.JsonClass
import serialization.JsonName

/**
 * The Kotlin field publicationId maps to the JSON key "publication".
 */
@JsonClass(generateAdapter = true)
internal data class FavoriteDto(
    @JsonName(name = "publication") val publicationId: String,
)
