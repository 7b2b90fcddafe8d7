package inv.feature.feed.composite.api.composite.model.screen

import inv.feature.feed.composite.api.composite.model.Text
import pg.JsonClass
import pg.JsonName
import x41.CompositeScreen

/**
 * Only providerName is required; link and providerIcon may be absent or null.
 */
@JsonClass(generateAdapter = true)
data class PublicationScreenData(
    @JsonName("link")
    val link: String?,
    @JsonName("providerIcon")
    val providerIcon: String?,
    @JsonName("providerName")
    val providerName: Text,
) : CompositeScreen.Data
