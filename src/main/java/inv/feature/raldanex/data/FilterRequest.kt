package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * Both filterId and filtersContent must be supplied, with no defaults.
 */
@h_2(generateAdapter = true)
data class FilterRequest(
    @g_2(name = "filterId")
    val filterId: String,
    @g_2(name = "filtersContent")
    val filtersContent: FilterRequestContent
)
