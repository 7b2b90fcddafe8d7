/*
 * Deserializes an authenticator list reply through the JsonCreator constructor; every field is
 * nullable, so any key missing from the JSON becomes null, and the authenticator entries and
 * response_data reuse types nested in AuthenticatorResponse.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AuthenticatorListResponse @JsonCreator constructor(
    @JsonProperty("authenticator") val authenticator:List<AuthenticatorResponse.AuthenticatorObjectResponse>?,
    @JsonProperty("ouid") val ouid:String?,
    @JsonProperty("error") val error:ErrorResponse?,
    @JsonProperty("notification") val notification: NotificationResponse?,
    @JsonProperty("response_data") val responseData: AuthenticatorResponse.AuthenticatorResponseDataResponse?)
