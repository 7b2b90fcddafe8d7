package inv.feature.raldanex.data

import inv.feature.raldanex.api.data.SecurityResponse
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * sections and title are required and non-null; params defaults to an empty map.
 */
@JsonClass(generateAdapter = true)
internal data class DistributionCardResponse(
    @Json("button") val button: ButtonResponse?,
    @Json("id") val id: String?,
    @Json("params") val params: Map<String, String> = emptyMap(),
    @Json("sections") val sections: List<Section>,
    @Json("security") val security: SecurityResponse?,
    @Json("title") val title: String,
)
