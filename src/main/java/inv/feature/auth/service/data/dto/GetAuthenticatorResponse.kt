package inv.feature.auth.service.data.dto

import moshi.JsonClass
import moshi.JsonName

/**
 * The list is required, though an empty JSON array is accepted.
 */
@JsonClass(generateAdapter = true)
class GetAuthenticatorResponse(
	@JsonName(name = "authenticator")
	val authenticator: List<AuthenticatorResponseDto>
)
