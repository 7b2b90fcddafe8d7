package inv.feature.ipo.info.api.data.models

import json.JsonClass
import json.JsonName

/**
 * All three fields are required; the adapter rejects a JSON null or a missing key for any of them.
 */
@JsonClass(generateAdapter = true)
data class IpoCancelOrderData(
    @JsonName(name = "uuid") val uuid: String,
    @JsonName(name = "dateOrder") val dateOrder: IpoCancelOrderDateOrder,
    @JsonName(name = "status") val status: IpoCancelOrderStatus
)
