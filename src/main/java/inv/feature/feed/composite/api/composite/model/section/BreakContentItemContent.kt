package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import json.JsonClass
import json.JsonName

/**
 * JSON key "break" maps to isBreak. The flag is required and has no default.
 */
@JsonClass(generateAdapter = true)
data class BreakContentItemContent(
    @JsonName(name = "break")
    val isBreak: Boolean,
) : CompositeSection.SectionData
