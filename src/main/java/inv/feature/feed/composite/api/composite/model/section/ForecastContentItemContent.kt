/*
 * Wraps the list of forecasts that forms a forecast section's content, read from the JSON key
 * "forecasts" and exposed to Java as a field.
 */
package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ForecastContentItemContent(
    @JvmField
    @Json(name = "forecasts")
    val forecasts: List<Forecast>
) : CompositeSection.SectionData
