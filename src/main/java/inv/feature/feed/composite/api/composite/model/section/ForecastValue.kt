package inv.feature.feed.composite.api.composite.model.section

import inv.feature.feed.composite.api.composite.model.Text
import pg.g_2
import pg.h_2

/**
 * changeType and text must be present and non-null; description may be absent or null.
 */
@h_2(generateAdapter = true)
data class ForecastValue(
    @g_2(name = "changeType") val changeType: String,
    @g_2(name = "text") val text: Text,
    @g_2(name = "description") val description: Text?
)
