/*
 * Request body for cancelling an order, holding four required strings and a nullable
 * simpleSignature; IboCancelOrderRequestJsonAdapter maps each property to the JSON name of the
 * same spelling.
 */
package inv.feature.dcm.initial.info.api.data.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class IboCancelOrderRequest(
    @Json(name = "orderId")
    val orderId: String,

    @Json(name = "simpleSignatureTime")
    val simpleSignatureTime: String,

    @Json(name = "isin")
    val isin: String,

    @Json(name = "clientAccount")
    val clientAccount: String,

    @Json(name = "simpleSignature")
    val simpleSignature: String?,
)
