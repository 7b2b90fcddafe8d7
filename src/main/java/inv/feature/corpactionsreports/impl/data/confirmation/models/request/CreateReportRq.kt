/*
 * Holds the request id and time, a simpleSignature string and a ReportOrderRq serialized under the
 * JSON key "depoReportOrder".
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class CreateReportRq(
    @Json(name = "rqUid")
    val rqUid: String,
    @Json(name = "rqTm")
    val rqTm: String,
    @Json(name = "simpleSignature")
    val simpleSignature: String,
    @Json(name = "depoReportOrder")
    val reportOrderRq: ReportOrderRq
)
