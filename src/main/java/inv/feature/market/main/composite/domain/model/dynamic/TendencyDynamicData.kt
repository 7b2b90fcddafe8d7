/*
 * Holds an integer trend and percent, read from and written to JSON.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TendencyDynamicData(
  @Json(name = "trend")
  val trend: Int,
  @Json(name = "percent")
  val percent: Int
)
