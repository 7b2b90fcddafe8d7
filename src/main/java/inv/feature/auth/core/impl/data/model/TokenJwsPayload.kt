/*
 * All three top-level fields may be null. Inside Data, mobile_sdk_data is required and auth_factor
 * defaults to null.
 */
package inv.feature.auth.core.impl.data.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
data class TokenJwsPayload(
	@Json(name = "refresh_token") val refreshToken: String?,
	@Json(name = "data") val data: Data?,
	@Json(name = "token_exchange_data") val tokenExchangeData: TokenExchangeData?
) {
	@JsonClass(generateAdapter = true)
	data class Data(
		@Json(name = "mobile_sdk_data") val mobileSdkData: String,
		@Json(name = "auth_factor") val authFactor: String? = null
	)

	/**
	 * Both keys are required, and the actor_token key is held in the accessToken property.
	 */
	@JsonClass(generateAdapter = true)
	data class TokenExchangeData(
		@Json(name = "actor_token_type") val actorTokenType: String,
		@Json(name = "actor_token") val accessToken: String
	)
}
