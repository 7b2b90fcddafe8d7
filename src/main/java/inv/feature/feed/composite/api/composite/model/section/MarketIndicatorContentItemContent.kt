/*
 * Wraps the list of market indicators as the SectionData payload of a CompositeSection, read from
 * the JSON key "marketIndicators".
 */
package inv.feature.feed.composite.api.composite.model.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import composite.CompositeSection

@JsonClass(generateAdapter = true)
public data class MarketIndicatorContentItemContent(
    @Json(name = "marketIndicators") public val marketIndicators: List<MarketIndicator>
) : CompositeSection.SectionData
