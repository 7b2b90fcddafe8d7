/*
 * Models the body of a report details request: an integer status code, an optional description and
 * an optional payload describing one report order. Several properties, such as reportType and
 * isOrderLetter, are read from JSON keys with different names.
 */
package inv.feature.corpactionsreports.impl.data.details.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * statusCode has no default, so a body without it fails to parse; statusDesc and data become null
 * when their keys are absent.
 */
@JsonClass(generateAdapter = true)
internal data class ReportDetailsResponse(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "statusDesc") val statusDesc: String? = null,
    @Json(name = "data") val data: ReportDetailsResponseData? = null,
) {

    /**
     * The six properties with a null default may be absent from the JSON; every other property is
     * required and has no default.
     */
    @JsonClass(generateAdapter = true)
    data class ReportDetailsResponseData(
        @Json(name = "orderId") val orderId: String,
        @Json(name = "orderStatusCode") val orderStatusCode: String,
        @Json(name = "declineReason") val declineReason: String? = null,
        @Json(name = "depoReportTypeCode") val reportType: String,
        @Json(name = "brokContractNum") val brokContractNum: String,
        @Json(name = "depoReportCost") val reportPrice: VelnoTroPrice,
        @Json(name = "isin") val isin: String? = null,
        @Json(name = "displayInstrumentName") val instrumentName: String? = null,
        @Json(name = "depoAccId") val depoAccId: String,
        @Json(name = "depoAccType") val depoAccType: String,
        @Json(name = "depoSec") val depoSec: DepoSec? = null,
        @Json(name = "reportPeriod") val reportPeriod: ReportPeriod,
        @Json(name = "orderLetter") val isOrderLetter: Boolean,
        @Json(name = "postAddress") val postAddress: String? = null,
        @Json(name = "ecmId") val ecmId: String? = null,
    )
}
