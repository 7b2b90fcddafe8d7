package inv.feature.auth.core.impl.data.model

import pg.JsonClass
import pg.JsonName

/**
 * Every top-level field is optional; inside the nested types only auth_factor may be absent,
 * defaulting to null.
 */
@JsonClass(generateAdapter = true)
data class TokenJwsPayload(
	@JsonName(name = "refresh_token") val refreshToken: String?,
	@JsonName(name = "data") val data: Data?,
	@JsonName(name = "token_exchange_data") val tokenExchangeData: TokenExchangeData?
) {
	@JsonClass(generateAdapter = true)
	data class Data(
		@JsonName(name = "mobile_sdk_data") val mobileSdkData: String,
		@JsonName(name = "auth_factor") val authFactor: String? = null
	)

	@JsonClass(generateAdapter = true)
	data class TokenExchangeData(
		@JsonName(name = "actor_token_type") val actorTokenType: String,
		@JsonName(name = "actor_token") val accessToken: String
	)
}
