/*
 * Moshi model holding a single required integer read from the JSON key state.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MoodDynamicData(
    @Json(name = "state")
    val state: Int,
)
