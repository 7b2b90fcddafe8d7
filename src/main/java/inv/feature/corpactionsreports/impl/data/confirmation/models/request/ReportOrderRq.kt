package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

/**
 * JSON keys differ from property names for reportType ("depoReportTypeCode") and isOrderLetter
 * ("orderLetter"). isin and depoSec default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ReportOrderRq(
    @Json("simpleSignatureTime")
    val simpleSignatureTime: String,
    @Json("depoReportTypeCode")
    val reportType: String,
    @Json("isin")
    val isin: String? = null,
    @Json("depoAccId")
    val depoAccId: String,
    @Json("depoSec")
    val depoSec: DepoSec? = null,
    @Json("reportPeriod")
    val reportPeriod: ReportPeriod,
    @Json("orderLetter")
    val isOrderLetter: Boolean
)
