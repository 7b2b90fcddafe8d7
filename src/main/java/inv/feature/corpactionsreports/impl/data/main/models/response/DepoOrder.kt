package inv.feature.corpactionsreports.impl.data.main.models.response

import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import serialization.JsonClass
import serialization.JsonName

/**
 * Parameter order fixes the adapter's default-mask bits: declineReason is bit 4 (16), isin bit 7
 * (128), displayInstrumentName bit 8 (256). Reordering requires matching adapter changes.
 */
@JsonClass(generateAdapter = true)
internal data class DepoOrder(
    @JsonName(name = "orderId") val orderId: Int,
    @JsonName(name = "orderDateTime") val orderDateTime: Long,
    @JsonName(name = "reportType") val reportType: String,
    @JsonName(name = "orderStatusCode") val orderStatusCode: String,
    @JsonName(name = "declineReason") val declineReason: String? = null,
    @JsonName(name = "brokContractNum") val brokContractNum: String,
    @JsonName(name = "reportPeriod") val reportPeriod: ReportPeriod,
    @JsonName(name = "isin") val isin: String? = null,
    @JsonName(name = "displayInstrumentName") val displayInstrumentName: String? = null
)
