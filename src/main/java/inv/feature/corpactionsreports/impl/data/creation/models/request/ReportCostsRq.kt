/*
 * Request body with three required string fields, each written under its own property name.
 */
package inv.feature.corpactionsreports.impl.data.creation.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class ReportCostsRq(
    @Json(name = "rqUid") val rqUid: String,
    @Json(name = "rqTm") val rqTm: String,
    @Json(name = "reportType") val reportType: String
)
