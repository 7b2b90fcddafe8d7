package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import jsonkit.JsonClass
import jsonkit.JsonName

/**
 * The property reportOrderRq is read and written under the JSON name "depoReportOrder".
 */
@JsonClass(generateAdapter = true)
internal data class CreateReportRq(
    @JsonName(name = "rqUid")
    val rqUid: String,
    @JsonName(name = "rqTm")
    val rqTm: String,
    @JsonName(name = "simpleSignature")
    val simpleSignature: String,
    @JsonName(name = "depoReportOrder")
    val reportOrderRq: ReportOrderRq
)
