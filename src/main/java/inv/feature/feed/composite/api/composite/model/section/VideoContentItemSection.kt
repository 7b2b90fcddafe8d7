package inv.feature.feed.composite.api.composite.model.section

import pg.h_2
import pg.g_2
import composite.CompositeContainer
import composite.CompositeSection

/**
 * The JSON key "content" fills data, and type accepts any string.
 */
@h_2(generateAdapter = true)
data class VideoContentItemSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    val type: String,
    @g_2(name = "content")
    override val data: VideoContentItemContent,
    @g_2(name = "container")
    override val container: CompositeContainer<*>
) : CompositeSection
