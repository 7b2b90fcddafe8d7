/*
 * Request body carrying client_id, client_assertion_type and client_assertion; grant_type is
 * optional and, being null by default, is left out of the JSON unless a caller sets it.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.annotation.JsonProperty

@JsonInclude(JsonInclude.Include.NON_NULL)
data class AuthenticateJWSRequest(
    @get:JsonProperty("grant_type") val grantType:String? = null,
    @get:JsonProperty("client_id") val compoundId:String,
    @get:JsonProperty("client_assertion_type") val assertionType:String,
    @get:JsonProperty("client_assertion") val assertion:String)
