/*
 * Describes a distribution card parsed from JSON: a required title and list of sections, plus an
 * optional button, id and security block. params defaults to an empty map.
 */
package inv.feature.raldanex.data

import inv.feature.raldanex.api.data.SecurityResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class DistributionCardResponse(
    @Json(name = "button") val button: ButtonResponse?,
    @Json(name = "id") val id: String?,
    @Json(name = "params") val params: Map<String, String> = emptyMap(),
    @Json(name = "sections") val sections: List<Section>,
    @Json(name = "security") val security: SecurityResponse?,
    @Json(name = "title") val title: String,
)
