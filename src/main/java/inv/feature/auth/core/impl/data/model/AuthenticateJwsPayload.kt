/*
 * With @JsonClass(generateAdapter = true), Moshi reads and writes this payload through
 * AuthenticateJwsPayloadJsonAdapter under the keys identifier, authenticator, scope and channel.
 * Only scope may be null, and the adapter enforces the other three.
 */
package inv.feature.auth.core.impl.data.model

import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import inv.feature.auth.service.data.dto.ScopeDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class AuthenticateJwsPayload(
	@Json(name = "identifier") val identifier: IdentifierDto,
	@Json(name = "authenticator") val authenticator: AuthenticatorRequestDto,
	@Json(name = "scope") val scope: ScopeDto?,
	@Json(name = "channel") val channel: ChannelDto,
)
