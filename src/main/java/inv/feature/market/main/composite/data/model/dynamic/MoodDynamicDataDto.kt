/*
 * Wraps one integer, state, read from the JSON key of the same name.
 */
package inv.feature.market.main.composite.data.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoodDynamicDataDto(

	@Json(name = "state")
	val state: Int
)
