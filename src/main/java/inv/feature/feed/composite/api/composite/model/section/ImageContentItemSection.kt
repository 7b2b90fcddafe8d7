package inv.feature.feed.composite.api.composite.model.section

import pg.g_2
import pg.h_2
import x41.CompositeContainer
import x41.CompositeSection

/**
 * Same shape as HeaderContentItemSection, with ImageContentItemContent under the JSON key content.
 */
@h_2(generateAdapter = true)
data class ImageContentItemSection(
    @g_2(name = "id") override val id: Int,
    @g_2(name = "type") val type: String,
    @g_2(name = "content") override val data: ImageContentItemContent,
    @g_2(name = "container") override val container: CompositeContainer<*>,
) : CompositeSection
