/*
 * Wraps a ReportDetailsRq as the required, non-null value under the JSON key "rq".
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReportDetailsRequest(
    @Json(name = "rq") val rq: ReportDetailsRq
)
