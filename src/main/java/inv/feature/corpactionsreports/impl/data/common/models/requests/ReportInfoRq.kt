/*
 * Carries the rqUid and rqTm strings, both required and non-null, under the same JSON names.
 */
package inv.feature.corpactionsreports.impl.data.common.models.requests

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReportInfoRq(
    @Json(name = "rqUid")
    val rqUid: String,
    @Json(name = "rqTm")
    val rqTm: String,
)
