/*
 * Holds the inner request fields, all of them required; the Kotlin orderId maps to the JSON key
 * order_id.
 */
package inv.feature.corpactionsmeeting.impl.data.history.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
internal data class LanveZoRq(
    @Json(name = "rqUid")
    val rqUid: String,
    @Json(name = "rqTm")
    val rqTm: String,
    @Json(name = "order_id")
    val orderId: Long
)
