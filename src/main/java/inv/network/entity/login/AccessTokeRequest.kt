package inv.network.entity.login

import com.fasterxml.jackson.annotation.JsonProperty

//Rquest json for accessToke request
data class AccessTokeRequest(

    @JsonProperty("auth_code") val authCode:String,
    @JsonProperty("client_id") val clientId:String,
    @JsonProperty("code") val sessionCode:String,
    @JsonProperty("code_verifier") val codeVerifier:String,
    @JsonProperty("grant_type") val grantType:String,
    @JsonProperty("strategy") val strategy:String
)
