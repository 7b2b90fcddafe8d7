/*
 * Models a JSON response holding a required status code, an optional description and optional
 * data, whose nested order details carry a report type, contract, account, period and letter flag.
 * Moshi reads and writes these classes through the adapters below, matching JSON keys by the @Json
 * names.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.response

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class CreateReportResponse (
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "statusDesc") val statusDesc: String? = null,
    @Json(name = "data") val data: CreateReportResponseData? = null,
) {
    @JsonClass(generateAdapter = true)
    data class CreateReportResponseData (
        @Json(name = "orderDetails") val orderDetails: CreateReportResponseDataDetails
    )

    /**
     * Three JSON keys differ from their property names: depoReportTypeCode maps to reportType,
     * displayInstrumentName to instrumentName and orderLetter to isOrderLetter.
     */
    @JsonClass(generateAdapter = true)
    data class CreateReportResponseDataDetails (
        @Json(name = "depoReportTypeCode") val reportType: String,
        @Json(name = "brokContractNum") val brokContractNum: String,
        @Json(name = "isin") val isin: String? = null,
        @Json(name = "displayInstrumentName") val instrumentName: String? = null,
        @Json(name = "depoAccId") val depoAccId: String,
        @Json(name = "depoAccType") val depoAccType: String? = null,
        @Json(name = "depoSec") val depoSec: DepoSec? = null,
        @Json(name = "reportPeriod") val reportPeriod: ReportPeriod,
        @Json(name = "orderLetter") val isOrderLetter: Boolean,
        @Json(name = "postAddress") val postAddress: String? = null
    )
}
