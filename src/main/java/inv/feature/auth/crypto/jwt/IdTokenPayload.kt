/*
 * Holds the claims of an ID-token payload for Moshi. When missing, aud gets an empty string and
 * auth_time, exp and iat get zero; iss, nonce, sid and sub are required.
 */
package inv.feature.auth.crypto.jwt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
public class IdTokenPayload(

    @Json(name = "aud")
    public val aud: String = "",

    @Json(name = "auth_time")
    public val authTime: Long = 0L,

    @Json(name = "exp")
    public val exp: Long = 0L,

    @Json(name = "iat")
    public val iat: Long = 0L,

    @Json(name = "iss")
    public val iss: String,

    @Json(name = "nonce")
    public val nonce: String,

    @Json(name = "sid")
    public val sid: String,

    @Json(name = "sub")
    public val sub: String
)
