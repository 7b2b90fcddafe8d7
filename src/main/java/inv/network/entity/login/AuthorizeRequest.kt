/*
 * Builds the JSON body of an authorize request, which Jackson writes under snake_case keys such as
 * code_challenge.
 */
package inv.network.entity.login

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * No parameter has a default, so callers must supply all eight values.
 */
data class AuthorizeRequest(

    @JsonProperty("client_id")val clientId:String,
    @JsonProperty("code_challenge")val codeChallenge:String,
    @JsonProperty("grant_type")val grantType:String,
    @JsonProperty("nonce")val nonce:String,
    @JsonProperty("response_type")val responseType:String,
    @JsonProperty("scope")val scope:String,
    @JsonProperty("state")val state:String,
    @JsonProperty("strategy")val strategy:String
)
