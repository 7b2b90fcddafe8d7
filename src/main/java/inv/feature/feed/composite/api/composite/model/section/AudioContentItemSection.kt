package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import json.JsonClass
import json.JsonName

/**
 * Audio section. The JSON key "content" fills the data property that CompositeSection requires,
 * and all four fields are needed when reading.
 */
@JsonClass(generateAdapter = true)
data class AudioContentItemSection(
    @JsonName(name = "id") override val id: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "content") override val data: AudioContentItemContent,
    @JsonName(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
