/*
 * Wraps one CreateReportRq under the single JSON key "rq" as the outer object.
 */
package inv.feature.corpactionsreports.impl.data.confirmation.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class CreateReportRequest(
    @Json(name = "rq")
    val rq: CreateReportRq
)
