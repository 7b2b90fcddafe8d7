/*
 * Models a token response for Moshi; every field is nullable, so a missing JSON key simply yields
 * null.
 */
package inv.feature.auth.token.impl.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class TokenResponse(
    @Json(name = "access_token") public val initialAccessToken: String?,
    @Json(name = "token_type") public val type: String?,
    @Json(name = "expires_in") public val expiresIn: Int?,
    @Json(name = "id_token") public val idToken: String?,
)
