/*
 * Holds three non-null strings sent under the JSON keys rqUid, rqTm and ecmId; none has a default,
 * so all three must be present when parsing.
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class LoadPdfRq(
    @Json(name = "rqUid") val rqUid: String,
    @Json(name = "rqTm") val rqTm: String,
    @Json(name = "ecmId") val ecmId: String
)
