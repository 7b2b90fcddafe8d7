/*
 * Inner request body, holding a request id, a request time, a simple signature string and the
 * order itself. Each is a required JSON key under the name shown.
 */
package inv.feature.corpactionsmeeting.impl.data.confirmation.models.request

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateLanveZoRq(
    @Json(name = "rqUid") val rqUid: String,
    @Json(name = "rqTm") val rqTm: String,
    @Json(name = "simpleSignature") val simpleSignature: String,
    @Json(name = "melteNorMeetOrder") val melteNorMeetOrder: MelteNorMeetOrderRq
)
