package inv.feature.nontrade.impl.data.model

import json.Json
import json.JsonClass

/**
 * orderId is nullable, so a null value is accepted rather than rejected.
 */
@JsonClass(generateAdapter = true)
data class Resp(
    @Json(name = "orderId") val orderId: Long?,
)
