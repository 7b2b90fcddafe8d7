package inv.feature.auth.service.data.response

import pg.JsonClass
import pg.JsonName

/**
 * Every field has a default, so the class can be built with none supplied. expiresIn is text here,
 * unlike the Int in CardRegAuthJwsResponse.
 */
@JsonClass(generateAdapter = true)
class TokenJwsResponse(
    @JsonName(name = "access_token") val accessToken: String = "",
    @JsonName(name = "refresh_token") val refreshToken: String = "",
    @JsonName(name = "token_type") val tokenType: String = "",
    @JsonName(name = "expires_in") val expiresIn: String = "",
    @JsonName(name = "id_token") val idToken: String = "",
    @JsonName(name = "host") val host: String = "",
    @JsonName(name = "sso_token") val ssoToken: String = "",
)
