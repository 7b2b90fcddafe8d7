/*
 * Maps the client_id, scope, state and nonce JSON fields; empty-string defaults allow the
 * no-argument construction AuthorizeResponse uses.
 */
package inv.network.entity.login

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AuthorizeParams@JsonCreator constructor(

    @JsonProperty("client_id") val clientId:String="",
    @JsonProperty("scope") val scope:String="",
    @JsonProperty("state") val state:String="",
    @JsonProperty("nonce") val nonce:String=""
)
