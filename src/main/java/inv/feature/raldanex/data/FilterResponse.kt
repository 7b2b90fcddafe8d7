package inv.feature.raldanex.data

import pg.g_2
import pg.h_2

/**
 * All four properties are non-null and none has a default, so each must be supplied.
 */
@h_2(generateAdapter = true)
data class FilterResponse(
    @g_2(name = "filterId")
    val filterId: String,
    @g_2(name = "filtersContent")
    val filtersContent: FiltersContentResponse,
    @g_2(name = "value")
    val value: String,
    @g_2(name = "selected")
    val selected: Boolean
)
