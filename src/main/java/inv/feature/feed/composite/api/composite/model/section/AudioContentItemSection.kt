/*
 * Pairs a section id, its type string and its container with audio content, which is carried under
 * the JSON key content rather than data.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AudioContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") override val data: AudioContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
