/*
 * Moshi wrapper decoding a securities array into Security identifiers; an empty array yields an
 * empty list.
 */
package inv.feature.market.main.composite.domain.model.dynamic

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Securities(
    @Json(name = "securities")
    val securities: List<Security>
)
