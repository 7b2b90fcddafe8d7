/*
 * Composite section whose payload is an InstrumentContentItemContent. The CompositeSection data
 * property returns that same content object, so callers using the interface and callers reading
 * content see one instance. id and container satisfy the interface directly.
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import x41.CompositeContainer
import composite.CompositeSection

@JsonClass(generateAdapter = true)
data class InstrumentContentItemSection(
    @Json(name = "id") override val id: Int,
    @Json(name = "type") val type: String,
    @Json(name = "content") val content: InstrumentContentItemContent,
    @Json(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection {

    override val data: CompositeSection.SectionData get() = content

    // The content is reported under the name it has in the section, data.
    override fun toString(): String =
        "InstrumentContentItemSection(id=$id, type=$type, data=$content, container=$container)"
}
