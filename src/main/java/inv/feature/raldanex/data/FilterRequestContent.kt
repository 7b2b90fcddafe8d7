package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * values falls back to an empty list when "values" is absent from the JSON.
 */
@h_2(generateAdapter = true)
data class FilterRequestContent(
    @g_2(name = "values")
    val values: List<FilterContentValue> = emptyList()
)
