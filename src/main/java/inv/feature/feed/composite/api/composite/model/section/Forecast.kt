package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.g_2
import pg.h_2

/**
 * logoUrl falls back to an empty string when the key is absent; title and value are required.
 */
@h_2(generateAdapter = true)
data class Forecast(
    @g_2(name = "logoUrl")
    val logoUrl: String = "",
    @g_2(name = "title")
    val title: Text,
    @g_2(name = "value")
    val value: ForecastValue,
)
