package inv.feature.auth.service.data.dto

import pg.g_2
import pg.h_2

/**
 * type and initialization_required must be present and non-null; data and all its fields are
 * optional.
 */
@h_2(generateAdapter = true)
class AuthenticatorResponseDto(
    @g_2(name = "type")
    val type: String,
    @g_2(name = "data")
    val data: Data?,
    @g_2(name = "initialization_required")
    val isInitializationRequired: Boolean,
) {
  @h_2(generateAdapter = true)
  class Data(
      @g_2(name = "public_key")
      val publicKey: String?,
      @g_2(name = "srp_b")
      val srpB: String?,
      @g_2(name = "srp_s")
      val srpS: String?,
      @g_2(name = "srp_r")
      val srpR: String?,
  )
}
