package inv.feature.feed.composite.api.composite.model.screen

import pg.JsonClass
import pg.JsonName
import x41.CompositeScreen

/**
 * type is required; data may be absent or null, so the overridden data can be null.
 */
@JsonClass(generateAdapter = true)
data class PublicationScreen(
    @JsonName("type")
    val type: String,
    @JsonName("data")
    override val data: PublicationScreenData?,
) : CompositeScreen
