/*
 * Holds one filter entry with its id, nested content, a value string and a selected flag, all
 * non-null.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterResponse(
    @Json(name = "filterId")
    val filterId: String,
    @Json(name = "filtersContent")
    val filtersContent: FiltersContentResponse,
    @Json(name = "value")
    val value: String,
    @Json(name = "selected")
    val selected: Boolean
)
