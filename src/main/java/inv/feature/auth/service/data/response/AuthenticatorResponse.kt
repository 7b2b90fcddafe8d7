/*
 * Holds a reply carrying a single authenticator entry and an ouid string, both required and
 * non-null.
 */
package inv.feature.auth.service.data.response

import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class AuthenticatorResponse(
    @Json(name = "authenticator") val authenticator: AuthenticatorResponseDto,
    @Json(name = "ouid") val ouid: String,
)
