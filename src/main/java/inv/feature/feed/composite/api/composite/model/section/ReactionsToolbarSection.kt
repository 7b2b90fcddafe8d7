package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * Same JSON shape as PublicationTitleSection, except for the content type. The key "content" fills
 * data.
 */
@JsonClass(generateAdapter = true)
data class ReactionsToolbarSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: ReactionsToolbarContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
