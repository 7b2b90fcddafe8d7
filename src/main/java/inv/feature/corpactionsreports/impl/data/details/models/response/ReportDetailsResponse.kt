package inv.feature.corpactionsreports.impl.data.details.models.response

import inv.feature.velnotro.api.data.models.VelnoTroPrice
import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import json.JsonClass
import json.JsonName

/**
 * Only statusCode must appear in the JSON. statusDesc and data default to null, so a response with
 * no payload still parses and callers must handle data being null.
 */
@JsonClass(generateAdapter = true)
internal data class ReportDetailsResponse(
    @JsonName(name = "statusCode") val statusCode: Int,
    @JsonName(name = "statusDesc") val statusDesc: String? = null,
    @JsonName(name = "data") val data: ReportDetailsResponseData? = null,
) {

    /**
     * Several properties read from differently named keys, e.g. reportType from depoReportTypeCode
     * and isOrderLetter from orderLetter. Keep the parameter order: the adapter's mask bits and
     * reflective constructor lookup follow constructor position.
     */
    @JsonClass(generateAdapter = true)
    data class ReportDetailsResponseData(
        @JsonName(name = "orderId") val orderId: String,
        @JsonName(name = "orderStatusCode") val orderStatusCode: String,
        @JsonName(name = "declineReason") val declineReason: String? = null,
        @JsonName(name = "depoReportTypeCode") val reportType: String,
        @JsonName(name = "brokContractNum") val brokContractNum: String,
        @JsonName(name = "depoReportCost") val reportPrice: VelnoTroPrice,
        @JsonName(name = "isin") val isin: String? = null,
        @JsonName(name = "displayInstrumentName") val instrumentName: String? = null,
        @JsonName(name = "depoAccId") val depoAccId: String,
        @JsonName(name = "depoAccType") val depoAccType: String,
        @JsonName(name = "depoSec") val depoSec: DepoSec? = null,
        @JsonName(name = "reportPeriod") val reportPeriod: ReportPeriod,
        @JsonName(name = "orderLetter") val isOrderLetter: Boolean,
        @JsonName(name = "postAddress") val postAddress: String? = null,
        @JsonName(name = "ecmId") val ecmId: String? = null,
    )
}
