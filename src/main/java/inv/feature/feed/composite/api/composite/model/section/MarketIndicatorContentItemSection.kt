package inv.feature.feed.composite.api.composite.model.section

import pg.g_2
import pg.h_2
import x41.CompositeContainer
import x41.CompositeSection

/**
 * The Kotlin property data is read from and written to the JSON key content.
 */
@h_2(generateAdapter = true)
public data class MarketIndicatorContentItemSection(
    @g_2(name = "id") override val id: Int,
    @g_2(name = "type") public val type: String,
    @g_2(name = "content") override val data: MarketIndicatorContentItemContent,
    @g_2(name = "container") override val container: CompositeContainer<*>
) : CompositeSection
