/*
 * Moshi-serialized envelope that wraps a ReportCostsRq under the JSON key "rq".
 */
package inv.feature.corpactionsreports.impl.data.creation.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReportCostsRequest(
    @Json(name = "rq") val rq: ReportCostsRq
)
