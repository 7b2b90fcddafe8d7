/*
 * Holds a parsed authentication reply: a list of authenticator entries and an ouid string, both
 * required and non-null.
 */
package inv.feature.auth.service.data.response

import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class AuthenticateJwsResponse(
    @Json(name = "authenticator") val authenticators: List<AuthenticatorResponseDto>,
    @Json(name = "ouid") val ouid: String
)
