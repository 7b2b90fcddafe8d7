/*
 * Moshi request body naming a list of places plus channel, version and color scheme strings, each
 * serialized under a JSON key matching its property.
 */
package inv.feature.market.main.composite.domain.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class CmsMarketSelectionRequest(
    @Json(name = "places")
    val places: List<String>,

    @Json(name = "channel")
    val channel: String,

    @Json(name = "version")
    val version: String,

    @Json(name = "colorScheme")
    val colorScheme: String
)
