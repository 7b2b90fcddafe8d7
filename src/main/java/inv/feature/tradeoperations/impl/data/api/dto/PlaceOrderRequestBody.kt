package inv.feature.tradeoperations.impl.data.api.dto

import pg.g_2
import pg.h_2

/**
 * All four fields are required. simpleSignatureTime is held as a String, not a parsed time.
 */
@h_2(generateAdapter = true)
data class PlaceOrderRequestBody(

    @g_2(name = "order_id")
    val orderId: Int,

    @g_2(name = "order_owner_id")
    val orderOwnerId: String,

    @g_2(name = "simple_signature")
    val simpleSignature: String,

    @g_2(name = "simple_signature_time")
    val simpleSignatureTime: String,
)
