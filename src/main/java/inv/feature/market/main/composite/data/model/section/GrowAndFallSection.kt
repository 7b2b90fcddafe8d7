package inv.feature.market.main.composite.data.model.section

import composite.CompositeContainer
import composite.CompositeSection
import jsoncore.JsonClass
import jsoncore.JsonName

/**
 * JSON keys match the property names; all three must be present and non-null when read.
 */
@JsonClass(generateAdapter = true)
data class GrowAndFallSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "container") override val container: CompositeContainer<*>
): CompositeSection()
