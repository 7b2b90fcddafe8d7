package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeContainer
import compositemodel.CompositeSection
import serialization.JsonModel
import serialization.JsonName

/**
 * The JSON key "content" fills the data property. All four keys must be present and non-null to
 * decode.
 */
@JsonModel(generateAdapter = true)
data class ButtonContentItemSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: ButtonContentItemContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
