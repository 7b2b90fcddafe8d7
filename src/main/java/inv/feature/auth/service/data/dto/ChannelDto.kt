package inv.feature.auth.service.data.dto

import pg.g_2
import pg.h_2

@h_2(generateAdapter = true)
class ChannelDto(
    @g_2(name = "type")
    val type: String,
    @g_2(name = "data")
    val data: Data?,
) {
  /**
   * Only mobile_sdk_data is required; the other Data fields may be absent.
   */
  @h_2(generateAdapter = true)
  class Data(
      @g_2(name = "oidc")
      val openIdObject: OpenIdObject?,
      @g_2(name = "mobile_sdk_data")
      val mobileSdkData: String,
      @g_2(name = "mobile_sdk_kav")
      val mobileSdkKav: String?,
  ) {
    /**
     * state and nonce have defaults; omitted keys fall back to them.
     */
    @h_2(generateAdapter = true)
    class OpenIdObject(
        @g_2(name = "client_id")
        val clientId: String?,
        @g_2(name = "state")
        val state: String? = null,
        @g_2(name = "nonce")
        val nonce: String? = null,
    )
  }
}
