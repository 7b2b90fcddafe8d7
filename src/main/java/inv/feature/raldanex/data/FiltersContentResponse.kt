/*
 * A titled group of filter options; both title and the values list are required.
 */
package inv.feature.raldanex.data

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class FiltersContentResponse(
  @Json(name = "title") val title: String,
  @Json(name = "values") val values: List<FilterValue>,
)
