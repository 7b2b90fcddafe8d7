package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeSection
import inv.feature.feed.composite.api.composite.model.Label
import serialization.JsonModel
import serialization.JsonName

/**
 * items must be present and non-null. An empty list is still accepted.
 */
@JsonModel(generateAdapter = true)
data class ChipsContent(
    @JsonName(name = "items") val items: List<Label>
) : CompositeSection.SectionData
