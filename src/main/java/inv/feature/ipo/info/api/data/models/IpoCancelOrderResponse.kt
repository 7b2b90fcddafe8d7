package inv.feature.ipo.info.api.data.models

import json.JsonClass
import json.JsonName

/**
 * The JSON key "data" maps to the ipoCancelOrder property.
 */
@JsonClass(generateAdapter = true)
data class IpoCancelOrderResponse(
    @JsonName(name = "data") val ipoCancelOrder: IpoCancelOrderData
)
