package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeContainer
import compositemodel.CompositeSection
import serialization.JsonModel
import serialization.JsonName

/**
 * The JSON key "content" fills the data property. The generated adapter rejects any of the four
 * keys when it is missing or null.
 */
@JsonModel(generateAdapter = true)
data class BreakContentItemSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: BreakContentItemContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
