package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import inv.feature.feed.composite.api.composite.model.Text
import json.JsonClass
import json.JsonName

/**
 * Author block with a required title and text, both of type Text.
 */
@JsonClass(generateAdapter = true)
data class AuthorContent(
    @JsonName(name = "title") val title: Text,
    @JsonName(name = "text") val text: Text,
) : CompositeSection.SectionData
