/*
 * Holds the access, refresh, ID and SSO tokens along with token type, expiry and host. All are
 * Strings that default to empty, so the constructor accepts any subset of arguments, even none.
 */
package inv.feature.auth.service.data.response

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class TokenJwsResponse(
    @Json(name = "access_token") val accessToken: String = "",
    @Json(name = "refresh_token") val refreshToken: String = "",
    @Json(name = "token_type") val tokenType: String = "",
    @Json(name = "expires_in") val expiresIn: String = "",
    @Json(name = "id_token") val idToken: String = "",
    @Json(name = "host") val host: String = "",
    @Json(name = "sso_token") val ssoToken: String = "",
)
