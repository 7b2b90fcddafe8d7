/*
 * Holds a card registration token reply: initial_token and nonce are required, while token_type
 * and expires_in may be null.
 */
package inv.feature.auth.service.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class CardRegAuthJwsResponse(
    @Json(name = "initial_token") val initialToken: String,
    @Json(name = "token_type") val tokenType: String?,
    @Json(name = "expires_in") val expiresIn: Int?,
    @Json(name = "nonce") val nonce: String
)
