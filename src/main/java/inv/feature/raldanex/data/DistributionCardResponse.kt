package inv.feature.raldanex.data

import inv.feature.raldanex.api.data.SecurityResponse
import jsonapi.JsonClass
import jsonapi.JsonName

/**
 * sections and title are required and non-null; params defaults to an empty map.
 */
@JsonClass(generateAdapter = true)
internal data class DistributionCardResponse(
    @JsonName("button") val button: ButtonResponse?,
    @JsonName("id") val id: String?,
    @JsonName("params") val params: Map<String, String> = emptyMap(),
    @JsonName("sections") val sections: List<Section>,
    @JsonName("security") val security: SecurityResponse?,
    @JsonName("title") val title: String,
)
