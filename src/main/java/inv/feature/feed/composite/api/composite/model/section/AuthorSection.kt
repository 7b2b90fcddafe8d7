package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import json.JsonClass
import json.JsonName

/**
 * Author section. JSON "content" fills data, and id, type, content and container are all required
 * when reading.
 */
@JsonClass(generateAdapter = true)
data class AuthorSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: AuthorContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
