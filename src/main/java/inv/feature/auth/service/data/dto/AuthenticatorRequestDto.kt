package inv.feature.auth.service.data.dto

import pg.g_2
import pg.h_2

/**
 * Only type is required; data and every field in it may be null.
 */
@h_2(generateAdapter = true)
class AuthenticatorRequestDto(
    @g_2(name = "type")
    val type: String,
    @g_2(name = "data")
    val data: Data?,
) {
  @h_2(generateAdapter = true)
  class Data(
      @g_2(name = "value")
      val value: String?,
      @g_2(name = "srp_a")
      val srpA: String?,
      @g_2(name = "srp_m")
      val srpM: String?
  )
}
