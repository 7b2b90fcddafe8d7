/*
 * Wraps one ReportInfoRq under the single JSON key "rq" as the outer object.
 */
package inv.feature.corpactionsreports.impl.data.common.models.requests

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReportInfoRequest(
    @Json(name = "rq")
    val rq: ReportInfoRq,
)
