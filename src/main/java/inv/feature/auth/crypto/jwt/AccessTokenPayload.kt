/*
 * Holds the claims of an access-token payload for Moshi. When absent, aud and client_id fall back
 * to an empty string and exp and iat to zero; iss, jti, sub and scope must be present.
 */
package inv.feature.auth.crypto.jwt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class AccessTokenPayload(

    @Json(name = "aud")
    public val aud: String = "",

    @Json(name = "client_id")
    public val clientId: String = "",

    @Json(name = "exp")
    public val exp: Long = 0L,

    @Json(name = "iat")
    public val iat: Long = 0L,

    @Json(name = "iss")
    public val iss: String,

    @Json(name = "jti")
    public val jti: String,

    @Json(name = "sub")
    public val sub: String,

    @Json(name = "scope")
    public val scope: String
)
