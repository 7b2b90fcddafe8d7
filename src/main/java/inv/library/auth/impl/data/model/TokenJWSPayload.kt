package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Builds a token payload with a refresh token and optional data; a null data is omitted from the
 * JSON.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TokenJWSPayload(
    @get:JsonProperty("refresh_token")
    val refreshToken: String,
    @get:JsonProperty("data")
    val data: TokenJWSAssertionData?
) {
    /**
     * Both fields are non-null, so mobile_sdk_data and auth_factor are always written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class TokenJWSAssertionData(
        @get:JsonProperty("mobile_sdk_data")
        val mobileSDKData: String,
        @get:JsonProperty("auth_factor")
        val authFactor: String
    )
}
