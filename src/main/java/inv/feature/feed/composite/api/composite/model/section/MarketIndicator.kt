package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.g_2
import pg.h_2

/**
 * logoUrl is the only property with a default, so it alone may be missing from the JSON.
 */
@h_2(generateAdapter = true)
public data class MarketIndicator(
    @g_2(name = "logoUrl") public val logoUrl: String = "",
    @g_2(name = "title") public val title: Text,
    @g_2(name = "lastPrice") public val lastPrice: Text,
    @g_2(name = "lastPriceChange") public val lastPriceChange: ChangeText,
    @g_2(name = "indicatorValues") public val indicatorValues: List<IndicatorValue>
)
