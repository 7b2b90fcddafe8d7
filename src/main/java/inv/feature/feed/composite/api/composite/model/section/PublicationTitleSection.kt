package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * The JSON key "content" is exposed as data to satisfy CompositeSection.
 */
@JsonClass(generateAdapter = true)
data class PublicationTitleSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: PublicationTitleContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
