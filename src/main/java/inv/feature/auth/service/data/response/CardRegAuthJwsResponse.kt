package inv.feature.auth.service.data.response

import pg.JsonClass
import pg.JsonName

/**
 * tokenType and expiresIn may be absent or null; the token and nonce may not.
 */
@JsonClass(generateAdapter = true)
class CardRegAuthJwsResponse(
    @JsonName(name = "initial_token") val initialToken: String,
    @JsonName(name = "token_type") val tokenType: String?,
    @JsonName(name = "expires_in") val expiresIn: Int?,
    @JsonName(name = "nonce") val nonce: String
)
