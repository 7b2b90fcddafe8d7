/*
 * Describes a token request body: optional mobile SDK data plus required token-exchange data, each
 * written under the snake_case keys on its getters.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * When data is null, the data key is left out entirely.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
data class TokenRequest(
    @get:JsonProperty("data")
    val data: TokenDataRequest?,
    @get:JsonProperty("token_exchange_data")
    val tokenExchangeData: TokenExchangeDataRequest
) {

    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class TokenDataRequest(
        @get:JsonProperty("mobile_sdk_data")
        val mobileSdkData: String
    )

    /**
     * A null name drops consumer_name from the output, while actor_token_type and actor_token are
     * always written.
     */
    @JsonInclude(JsonInclude.Include.NON_NULL)
    data class TokenExchangeDataRequest(
        @get:JsonProperty("consumer_name")
        val name: String?,
        @get:JsonProperty("actor_token_type")
        val type: String,
        @get:JsonProperty("actor_token")
        val token: String
    )
}
