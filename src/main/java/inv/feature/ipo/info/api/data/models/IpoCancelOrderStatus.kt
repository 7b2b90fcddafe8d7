package inv.feature.ipo.info.api.data.models

import json.JsonClass
import json.JsonName

/**
 * code is a non-nullable Int, so a missing or null code fails parsing.
 */
@JsonClass(generateAdapter = true)
data class IpoCancelOrderStatus(
    @JsonName(name = "code") val code: Int,
    @JsonName(name = "type") val type: String,
    @JsonName(name = "name") val name: String
)
