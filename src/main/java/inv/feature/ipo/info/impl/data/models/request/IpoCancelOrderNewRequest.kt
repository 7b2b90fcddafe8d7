/*
 * Moshi request body for cancelling an order, sent as uuid, signatureTime and an optional
 * signature, and converted by IpoCancelOrderNewRequestJsonAdapter.
 */
package inv.feature.ipo.info.impl.data.models.request

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IpoCancelOrderNewRequest(
    @Json(name = "uuid")
    val orderId: String,
    @Json(name = "signatureTime")
    val simpleSignatureTime: String,
    @Json(name = "signature")
    val simpleSignature: String?,
)
