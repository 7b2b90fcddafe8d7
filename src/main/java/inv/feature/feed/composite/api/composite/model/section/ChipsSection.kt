package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeContainer
import compositemodel.CompositeSection
import serialization.JsonModel
import serialization.JsonName

/**
 * The JSON key "content" fills the data property. id, type, content and container are all required
 * and non-null.
 */
@JsonModel(generateAdapter = true)
data class ChipsSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: ChipsContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
