/*
 * Describes one order entry read from JSON: a required id, timestamp, type, status, contract
 * number and report period, plus three optional strings that default to null when their keys are
 * absent.
 */
package inv.feature.corpactionsreports.impl.data.main.models.response

import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * With generateAdapter = true, Moshi resolves DepoOrderJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
internal data class DepoOrder(
    @Json(name = "orderId") val orderId: Int,
    @Json(name = "orderDateTime") val orderDateTime: Long,
    @Json(name = "reportType") val reportType: String,
    @Json(name = "orderStatusCode") val orderStatusCode: String,
    @Json(name = "declineReason") val declineReason: String? = null,
    @Json(name = "brokContractNum") val brokContractNum: String,
    @Json(name = "reportPeriod") val reportPeriod: ReportPeriod,
    @Json(name = "isin") val isin: String? = null,
    @Json(name = "displayInstrumentName") val displayInstrumentName: String? = null
)
