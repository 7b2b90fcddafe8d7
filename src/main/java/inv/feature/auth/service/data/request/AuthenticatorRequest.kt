/*
 * Bundles an identifier, an authenticator and a channel, each a nested DTO that must be present,
 * with an optional user type, for JSON exchange through Moshi.
 */
package inv.feature.auth.service.data.request

import inv.feature.auth.service.data.dto.AuthenticatorRequestDto
import inv.feature.auth.service.data.dto.ChannelDto
import inv.feature.auth.service.data.dto.IdentifierDto
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticatorRequest(
    @Json(name = "identifier") val identifier: IdentifierDto,
    @Json(name = "authenticator") val authenticator: AuthenticatorRequestDto,
    @Json(name = "channel") val channel: ChannelDto,
    @Json(name = "user_type") val userType: String?,
)
