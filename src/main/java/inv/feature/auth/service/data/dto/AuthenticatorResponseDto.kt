/*
 * Models an authenticator response: a required type string, optional data carrying a public key
 * and srp_b, srp_s and srp_r strings, and a required initialization_required flag mapped to
 * isInitializationRequired.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticatorResponseDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    val data: Data?,
    @Json(name = "initialization_required")
    val isInitializationRequired: Boolean,
) {
  @JsonClass(generateAdapter = true)
  class Data(
      @Json(name = "public_key")
      val publicKey: String?,
      @Json(name = "srp_b")
      val srpB: String?,
      @Json(name = "srp_s")
      val srpS: String?,
      @Json(name = "srp_r")
      val srpR: String?,
  )
}
