package inv.feature.auth.service.data.response

import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import pg.JsonClass
import pg.JsonName

/**
 * Same keys as AuthenticateJwsResponse, but "authenticator" holds a single object here.
 */
@JsonClass(generateAdapter = true)
class AuthenticatorResponse(
    @JsonName(name = "authenticator") val authenticator: AuthenticatorResponseDto,
    @JsonName(name = "ouid") val ouid: String,
)
