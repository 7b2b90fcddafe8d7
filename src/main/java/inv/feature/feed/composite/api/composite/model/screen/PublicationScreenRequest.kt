package inv.feature.feed.composite.api.composite.model.screen

import pg.JsonClass
import pg.JsonName

/**
 * Both fields are required and non-null; either one missing or null fails parsing.
 */
@JsonClass(generateAdapter = true)
data class PublicationScreenRequest(
    @JsonName("publicationId")
    val publicationId: String,
    @JsonName("userTimeZone")
    val userTimeZone: String,
)
