package inv.feature.portfolio.main.composite.impl.composite.model

import composite.CompositeSection
import serialization.JsonClass
import serialization.JsonName

/**
 * Both groups and nameSpace must be present; an empty groups list is accepted.
 */
@JsonClass(generateAdapter = true)
data class AssetsContentData(@JsonName(name = "groups") val groups: List<AssetsButtonGroup>,
                             @JsonName(name = "nameSpace") val nameSpace: String): CompositeSection.SectionData
