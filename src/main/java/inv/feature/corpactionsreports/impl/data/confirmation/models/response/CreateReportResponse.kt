package inv.feature.corpactionsreports.impl.data.confirmation.models.response

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import pg.JsonClass
import pg.JsonName

/**
 * Only statusCode is required when this class is read from JSON; statusDesc and data become null
 * when their keys are absent.
 */
@JsonClass(generateAdapter = true)
internal data class CreateReportResponse (
    @JsonName(name = "statusCode") val statusCode: Int,
    @JsonName(name = "statusDesc") val statusDesc: String? = null,
    @JsonName(name = "data") val data: CreateReportResponseData? = null,
) {
    @JsonClass(generateAdapter = true)
    data class CreateReportResponseData (
        @JsonName(name = "orderDetails") val orderDetails: CreateReportResponseDataDetails
    )

    /**
     * Three property names differ from their JSON keys (reportType, instrumentName,
     * isOrderLetter), and the adapter matches on the JSON keys.
     */
    @JsonClass(generateAdapter = true)
    data class CreateReportResponseDataDetails (
        @JsonName(name = "depoReportTypeCode") val reportType: String,
        @JsonName(name = "brokContractNum") val brokContractNum: String,
        @JsonName(name = "isin") val isin: String? = null,
        @JsonName(name = "displayInstrumentName") val instrumentName: String? = null,
        @JsonName(name = "depoAccId") val depoAccId: String,
        @JsonName(name = "depoAccType") val depoAccType: String? = null,
        @JsonName(name = "depoSec") val depoSec: DepoSec? = null,
        @JsonName(name = "reportPeriod") val reportPeriod: ReportPeriod,
        @JsonName(name = "orderLetter") val isOrderLetter: Boolean,
        @JsonName(name = "postAddress") val postAddress: String? = null
    )
}
