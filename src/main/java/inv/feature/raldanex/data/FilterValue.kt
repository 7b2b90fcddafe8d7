/*
 * A filter option: content text paired with frontValue, both required non-null strings.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FilterValue(
  @Json(name = "content") val content: String,
  @Json(name = "frontValue") val frontValue: String,
)
