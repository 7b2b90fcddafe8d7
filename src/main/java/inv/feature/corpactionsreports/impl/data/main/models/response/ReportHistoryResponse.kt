package inv.feature.corpactionsreports.impl.data.main.models.response

import serialization.JsonClass
import serialization.JsonName

/**
 * statusDesc is mask bit 1 and depoOrders is bit 2. Both default to null.
 */
@JsonClass(generateAdapter = true)
internal data class ReportHistoryResponse(
    @JsonName(name = "statusCode") val statusCode: Int,
    @JsonName(name = "statusDesc") val statusDesc: String? = null,
    @JsonName(name = "depoOrders") val depoOrders: List<DepoOrder>? = null
)
