package inv.feature.feed.composite.api.composite.model.section

import pg.g_2
import pg.h_2
import x41.CompositeContainer
import x41.CompositeSection

/**
 * All four fields are required. The section's data is its content, and its container is returned
 * unchanged.
 */
@h_2(generateAdapter = true)
data class InstrumentContentItemSection(
    @g_2(name = "id") override val id: Int,
    @g_2(name = "type") val type: String,
    @g_2(name = "content") val content: InstrumentContentItemContent,
    @g_2(name = "container") val container: CompositeContainer<*>,
) : CompositeSection {

    override fun container(): CompositeContainer<*> = container

    override fun getData(): CompositeSection.SectionData = content

    // The content is reported under the name it has in the section, data.
    override fun toString(): String =
        "InstrumentContentItemSection(id=$id, type=$type, data=$content, container=$container)"
}
