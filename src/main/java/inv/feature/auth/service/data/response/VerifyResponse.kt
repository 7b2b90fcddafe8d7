/*
 * Declares the verification reply and its nested token pair. The generateAdapter flag makes Moshi
 * use the generated adapters in this package, and @Json maps each property to its wire name.
 */
package inv.feature.auth.service.data.response

import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class VerifyResponse(
  @Json(name = "authenticator") val authenticators: List<AuthenticatorResponseDto>,
  @Json(name = "response_data") val data: Data?,
  ) {
  @JsonClass(generateAdapter = true)
  class Data(
    @Json(name = "access_token") val accessToken: String,
    @Json(name = "refresh_token") val refreshToken: String,
    )
}
