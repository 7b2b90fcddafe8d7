package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import inv.feature.corpactionsreports.impl.data.common.models.DepoSec
import inv.feature.corpactionsreports.impl.data.common.models.ReportPeriod
import json.JsonClass
import json.JsonName

/**
 * JSON keys differ from property names for reportType ("depoReportTypeCode") and isOrderLetter
 * ("orderLetter"). isin and depoSec default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class ReportOrderRq(
    @JsonName("simpleSignatureTime")
    val simpleSignatureTime: String,
    @JsonName("depoReportTypeCode")
    val reportType: String,
    @JsonName("isin")
    val isin: String? = null,
    @JsonName("depoAccId")
    val depoAccId: String,
    @JsonName("depoSec")
    val depoSec: DepoSec? = null,
    @JsonName("reportPeriod")
    val reportPeriod: ReportPeriod,
    @JsonName("orderLetter")
    val isOrderLetter: Boolean
)
