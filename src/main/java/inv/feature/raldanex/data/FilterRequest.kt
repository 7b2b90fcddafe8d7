/*
 * Request body pairing a filter id with its selected content, serialized through Moshi.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterRequest(
    @Json(name = "filterId")
    val filterId: String,
    @Json(name = "filtersContent")
    val filtersContent: FilterRequestContent
)
