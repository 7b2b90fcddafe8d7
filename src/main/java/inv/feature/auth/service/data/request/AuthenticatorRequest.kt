package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import pg.g_2
import pg.h_2

/**
 * user_type is the only nullable field. The other three keys must be present and non-null.
 */
@h_2(generateAdapter = true)
class AuthenticatorRequest(
    @g_2(name = "identifier") val identifier: IdentifierDto,
    @g_2(name = "authenticator") val authenticator: AuthenticatorRequestDto,
    @g_2(name = "channel") val channel: ChannelDto,
    @g_2(name = "user_type") val userType: String?,
)
