package inv.feature.feed.composite.api.composite.model.section

import composite.CompositeSection
import pg.g_2
import pg.h_2

/**
 * Payload of a forecast item section; "forecasts" is required and may be an empty list.
 */
@h_2(generateAdapter = true)
data class ForecastContentItemContent(
    @g_2(name = "forecasts")
    val forecasts: List<Forecast>
) : CompositeSection.SectionData
