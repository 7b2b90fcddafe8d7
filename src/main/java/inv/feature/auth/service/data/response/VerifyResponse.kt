package inv.feature.auth.service.data.response

import inv.feature.auth.service.data.dto.AuthenticatorResponseDto
import pg.JsonClass
import pg.JsonName

/**
 * "authenticator" is required, while "response_data" may be absent or null and then gives data =
 * null.
 */
@JsonClass(generateAdapter = true)
class VerifyResponse(
  @JsonName(name = "authenticator") val authenticators: List<AuthenticatorResponseDto>,
  @JsonName(name = "response_data") val data: Data?,
  ) {
  @JsonClass(generateAdapter = true)
  class Data(
    @JsonName(name = "access_token") val accessToken: String,
    @JsonName(name = "refresh_token") val refreshToken: String,
    )
}
