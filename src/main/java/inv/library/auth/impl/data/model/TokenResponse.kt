/*
 * Holds a token endpoint's JSON reply, which Jackson maps from snake_case keys onto these
 * properties, so a body carrying only an error or a notification still deserializes.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Jackson builds instances through this constructor, and since every parameter is nullable, a key
 * absent from the JSON becomes null by default instead of failing.
 */
data class TokenResponse @JsonCreator constructor(
    @JsonProperty("access_token") val accessToken: String?,
    @JsonProperty("refresh_token") val refreshToken: String?,
    @JsonProperty("id_token") val idToken: String?,
    @JsonProperty("sso_token") val ssoToken: String?,
    @JsonProperty("token_type") val type: String?,
    @JsonProperty("expires_in") val expiresIn: Int?,
    @JsonProperty("error") val error: ErrorResponse?,
    @JsonProperty("notification") val notification: NotificationResponse?
)
