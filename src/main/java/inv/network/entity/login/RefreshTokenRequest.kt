/*
 * JSON body for a refresh-token call; all four values are required and written under snake_case
 * keys.
 */
package inv.network.entity.login

import com.fasterxml.jackson.annotation.JsonProperty

data class RefreshTokenRequest(

    @JsonProperty("client_id") val clientId:String,
    @JsonProperty("grant_type") val grantType:String,
    @JsonProperty("refresh_token") val refreshToken:String,
    @JsonProperty("scope") val scope:String
)
