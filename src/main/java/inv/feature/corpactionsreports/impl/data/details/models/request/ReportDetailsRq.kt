package inv.feature.corpactionsreports.impl.data.details.models.request

import serialization.JsonModel
import serialization.JsonName

/**
 * orderId is a non-null Int. It and both strings must be present and non-null.
 */
@JsonModel(generateAdapter = true)
data class ReportDetailsRq(
    @JsonName(name = "rqUid") val rqUid: String,
    @JsonName(name = "rqTm") val rqTm: String,
    @JsonName(name = "orderId") val orderId: Int
)
