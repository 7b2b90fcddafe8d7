/*
 * Holds two integers, trend and percent, read from the JSON keys of the same names. Neither
 * property is nullable.
 */
package inv.feature.market.main.composite.data.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TendencyDynamicDataDto(

	@Json(name = "trend")
	val trend: Int,

	@Json(name = "percent")
	val percent: Int
)
