/*
 * Models a channel description: a required type string and optional data. The data holds an
 * optional OpenID object (client_id, state, nonce), a required mobile_sdk_data string and an
 * optional mobile_sdk_kav string. state and nonce default to null.
 */
package inv.feature.auth.service.data.dto

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class ChannelDto(
    @Json(name = "type")
    val type: String,
    @Json(name = "data")
    val data: Data?,
) {
  @JsonClass(generateAdapter = true)
  class Data(
      @Json(name = "oidc")
      val openIdObject: OpenIdObject?,
      @Json(name = "mobile_sdk_data")
      val mobileSdkData: String,
      @Json(name = "mobile_sdk_kav")
      val mobileSdkKav: String?,
  ) {
    @JsonClass(generateAdapter = true)
    class OpenIdObject(
        @Json(name = "client_id")
        val clientId: String?,
        @Json(name = "state")
        val state: String? = null,
        @Json(name = "nonce")
        val nonce: String? = null,
    )
  }
}
