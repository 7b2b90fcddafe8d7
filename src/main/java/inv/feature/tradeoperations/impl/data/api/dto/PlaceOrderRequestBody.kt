/*
 * Carries an order id and owner id together with a simple signature and its time. All four fields
 * are required and serialised under snake_case keys.
 */
package inv.feature.tradeoperations.impl.data.api.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlaceOrderRequestBody(

    @Json(name = "order_id")
    val orderId: Int,

    @Json(name = "order_owner_id")
    val orderOwnerId: String,

    @Json(name = "simple_signature")
    val simpleSignature: String,

    @Json(name = "simple_signature_time")
    val simpleSignatureTime: String,
)
