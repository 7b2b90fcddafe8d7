package inv.feature.auth.service.data.response

import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import pg.JsonClass
import pg.JsonName

/**
 * The singular JSON key "authenticator" carries a list here; both fields are required.
 */
@JsonClass(generateAdapter = true)
internal class AuthenticateJwsResponse(
    @JsonName(name = "authenticator") val authenticators: List<AuthenticatorResponseDto>,
    @JsonName(name = "ouid") val ouid: String
)
