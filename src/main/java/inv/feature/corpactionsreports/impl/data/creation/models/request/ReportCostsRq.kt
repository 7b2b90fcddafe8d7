package inv.feature.corpactionsreports.impl.data.creation.models.request

import pg.JsonClass
import pg.JsonName

/**
 * All three fields are required strings and are written in this order.
 */
@JsonClass(generateAdapter = true)
internal data class ReportCostsRq(
    @JsonName(name = "rqUid") val rqUid: String,
    @JsonName(name = "rqTm") val rqTm: String,
    @JsonName(name = "reportType") val reportType: String
)
