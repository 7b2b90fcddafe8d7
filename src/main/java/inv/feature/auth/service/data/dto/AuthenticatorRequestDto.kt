/*
 * Models an authenticator request body: a required type string and optional data whose value,
 * srp_a and srp_m strings may each be null or absent.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class AuthenticatorRequestDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    val data: Data?,
) {
  @JsonClass(generateAdapter = true)
  class Data(
      @Json(name = "value")
      val value: String?,
      @Json(name = "srp_a")
      val srpA: String?,
      @Json(name = "srp_m")
      val srpM: String?
  )
}
