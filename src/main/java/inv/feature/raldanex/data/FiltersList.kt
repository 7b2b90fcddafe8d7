/*
 * Wraps the top-level filters array; the key is required.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FiltersList(
  @Json(name = "filters") val filters: List<FilterResponse>
)
