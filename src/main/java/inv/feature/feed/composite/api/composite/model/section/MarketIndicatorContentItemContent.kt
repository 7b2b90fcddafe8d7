package inv.feature.feed.composite.api.composite.model.section

import pg.g_2
import pg.h_2
import x41.CompositeSection

/**
 * There are no defaults, so marketIndicators must be present and non-null.
 */
@h_2(generateAdapter = true)
public data class MarketIndicatorContentItemContent(
    @g_2(name = "marketIndicators") public val marketIndicators: List<MarketIndicator>
) : CompositeSection.SectionData
