/*
 * Holds the claims of an initial access token; softwareId is serialized under the client_id key.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonProperty

data class InitialAccessToken(
    val aud: String,
    @get:JsonProperty("client_id")
    val softwareId: String,
    val exp: Int,
    val iat: Int,
    val iss: String,
    val jti: String,
    val scope: String,
    val sub: String
)
