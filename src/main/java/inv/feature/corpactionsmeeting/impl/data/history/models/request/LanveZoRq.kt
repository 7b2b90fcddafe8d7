package inv.feature.corpactionsmeeting.impl.data.history.models.request

import jsonbind.JsonClass
import jsonbind.JsonName

/**
 * The JSON key for orderId is order_id; the other keys match the property names.
 */
@JsonClass(generateAdapter = true)
internal data class LanveZoRq(
    @JsonName("rqUid")
    val rqUid: String,
    @JsonName("rqTm")
    val rqTm: String,
    @JsonName("order_id")
    val orderId: Long
)
