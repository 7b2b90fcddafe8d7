/*
 * Models an access-token JSON reply, with Jackson mapping keys such as access_token onto camelCase
 * properties.
 */
package inv.network.entity.login

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Every parameter defaults to an empty string, so Kotlin also generates a no-argument constructor.
 */
data class AccessTokenResponse@JsonCreator constructor(

    @JsonProperty("access_token") val accessToken : String="",
    @JsonProperty("refresh_token") val refreshToken : String="",
    @JsonProperty("token_type") val tokenType : String="",
    @JsonProperty("expires_in") val expiresIn : String = "",
    @JsonProperty("id_token") val idToken : String =""
    )
