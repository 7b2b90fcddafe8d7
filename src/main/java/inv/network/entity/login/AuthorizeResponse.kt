/*
 * Reads an authorize reply: code, state and nested params, which default to an empty
 * AuthorizeParams.
 */
package inv.network.entity.login

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AuthorizeResponse@JsonCreator constructor
    (
    @JsonProperty("code")val code:String="",
    @JsonProperty("state")val state:String="",
    @JsonProperty("params")val params:AuthorizeParams=AuthorizeParams()
)
