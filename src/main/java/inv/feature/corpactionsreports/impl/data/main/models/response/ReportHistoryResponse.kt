/*
 * Describes a report-history reply: a required status code, an optional description and an
 * optional list of DepoOrder entries, with both optional fields defaulting to null.
 */
package inv.feature.corpactionsreports.impl.data.main.models.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReportHistoryResponse(
    @Json(name = "statusCode") val statusCode: Int,
    @Json(name = "statusDesc") val statusDesc: String? = null,
    @Json(name = "depoOrders") val depoOrders: List<DepoOrder>? = null
)
