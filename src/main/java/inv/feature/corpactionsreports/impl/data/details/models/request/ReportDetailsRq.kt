/*
 * Holds two required strings and an integer order id, sent under the keys rqUid, rqTm and orderId;
 * none has a default.
 */
package inv.feature.corpactionsreports.impl.data.details.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class ReportDetailsRq(
    @Json(name = "rqUid") val rqUid: String,
    @Json(name = "rqTm") val rqTm: String,
    @Json(name = "orderId") val orderId: Int
)
