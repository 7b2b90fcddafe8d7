/*
 * A request payload pairing an Instrument with an Order under the keys instrument and order,
 * exposed as public JVM fields.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import inv.library.auth.api.domain.model.PayloadData
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OrderRequestBody(

    @Json(name = "instrument")
    @JvmField
    val instrument: Instrument,

    @Json(name = "order")
    @JvmField
    val order: Order,
) : PayloadData
