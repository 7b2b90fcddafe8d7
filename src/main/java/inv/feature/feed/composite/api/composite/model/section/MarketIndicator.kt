/*
 * Holds one market indicator entry: a logo URL, title and last price as Text, a price change and
 * its list of indicator values, mapped one to one onto JSON keys.
 */
package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public data class MarketIndicator(
    @Json(name = "logoUrl") public val logoUrl: String = "",
    @JvmField
    @Json(name = "title") public val title: Text,
    @Json(name = "lastPrice") public val lastPrice: Text,
    @Json(name = "lastPriceChange") public val lastPriceChange: ChangeText,
    @Json(name = "indicatorValues") public val indicatorValues: List<IndicatorValue>
)
