/*
 * API response wrapping a required list of authenticator entries under the key "authenticator".
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class GetAuthenticatorResponse(
	@Json(name = "authenticator")
	val authenticator: List<AuthenticatorResponseDto>
)
