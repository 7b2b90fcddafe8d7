package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * Both fields are required, though an empty values list is accepted.
 */
@h_2(generateAdapter = true)
data class FilterContentValue(
    @g_2(name = "content")
    val content: String,
    @g_2(name = "values")
    val values: List<String>
)
