/*
 * Request body naming an order uuid to cancel, with an optional signature and a required
 * signatureTime; being a plain class, it compares by identity.
 */
package inv.feature.ipo.info.api.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class IpoCancelOrderRequest(
    @Json(name = "uuid") val uuid: String,
    @Json(name = "signature") val signature: String?,
    @Json(name = "signatureTime") val signatureTime: String,
)
