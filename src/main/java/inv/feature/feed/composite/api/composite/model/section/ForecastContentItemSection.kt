package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeContainer
import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * All four keys are required by the adapter; the JSON key "content" fills the data property.
 */
@h_2(generateAdapter = true)
data class ForecastContentItemSection(
    @g_2(name = "id")
    override val id: Int,
    @g_2(name = "type")
    val type: String,
    @g_2(name = "content")
    override val data: ForecastContentItemContent,
    @g_2(name = "container")
    val container: CompositeContainer<*>,
) : CompositeSection {
    override fun container(): CompositeContainer<*> {
        return container
    }
}
