/*
 * Pairs a content string with a list of string values, and a Moshi adapter serializes both.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FilterContentValue(
    @Json(name = "content")
    val content: String,
    @Json(name = "values")
    val values: List<String>
)
