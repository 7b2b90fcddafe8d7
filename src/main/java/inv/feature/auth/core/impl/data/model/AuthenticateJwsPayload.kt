package inv.feature.auth.core.impl.data.model

import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import pg.JsonClass
import pg.JsonName

/**
 * Only scope may be absent or null; the adapter rejects a payload missing identifier,
 * authenticator or channel.
 */
@JsonClass(generateAdapter = true)
data class AuthenticateJwsPayload(
	@JsonName(name = "identifier") val identifier: IdentifierDto,
	@JsonName(name = "authenticator") val authenticator: AuthenticatorRequestDto,
	@JsonName(name = "scope") val scope: ScopeDto?,
	@JsonName(name = "channel") val channel: ChannelDto,
)
