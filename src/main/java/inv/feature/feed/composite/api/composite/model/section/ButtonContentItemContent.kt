package inv.feature.feed.composite.api.composite.model.section

import compositemodel.CompositeSection
import inv.feature.feed.composite.api.composite.model.Text
import serialization.JsonModel
import serialization.JsonName

/**
 * Both text and link are required. Reading throws if either is absent or null.
 */
@JsonModel(generateAdapter = true)
data class ButtonContentItemContent(
    @JsonName(name = "text") val text: Text,
    @JsonName(name = "link") val link: String,
) : CompositeSection.SectionData
