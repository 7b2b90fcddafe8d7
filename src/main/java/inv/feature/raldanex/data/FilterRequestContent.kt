/*
 * Wraps filter content values, and the list defaults to empty when not supplied.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterRequestContent(
    @Json(name = "values")
    val values: List<FilterContentValue> = emptyList()
)
