/*
 * Models the request body for ordering a depository report: signature time, report type code,
 * account id, period and order-letter flag are required, while isin and depoSec default to null.
 * Moshi maps each property to the JSON key in its annotation, so reportType is sent as
 * depoReportTypeCode.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReportOrderRq(
    @Json(name = "simpleSignatureTime")
    val simpleSignatureTime: String,
    @Json(name = "depoReportTypeCode")
    val reportType: String,
    @Json(name = "isin")
    val isin: String? = null,
    @Json(name = "depoAccId")
    val depoAccId: String,
    @Json(name = "depoSec")
    val depoSec: DepoSec? = null,
    @Json(name = "reportPeriod")
    val reportPeriod: ReportPeriod,
    @Json(name = "orderLetter")
    val isOrderLetter: Boolean
)
