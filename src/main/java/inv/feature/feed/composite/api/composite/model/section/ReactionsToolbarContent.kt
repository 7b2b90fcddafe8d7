package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.ReactionsToolbar
import serialization.JsonClass
import serialization.JsonName

/**
 * The toolbar is the section's only content field.
 */
@JsonClass(generateAdapter = true)
data class ReactionsToolbarContent(
    @JsonName(name = "reactionsToolbar") val reactionsToolbar: ReactionsToolbar
) : CompositeSection.SectionData
