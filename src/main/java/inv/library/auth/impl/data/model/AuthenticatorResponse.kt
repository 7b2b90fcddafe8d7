/*
 * Jackson builds this nested set of immutable data classes from an authenticator server reply
 * through their @JsonCreator constructors, mapping snake_case JSON keys onto Kotlin properties.
 * Every property is nullable, so a key absent from the JSON becomes null, and callers must
 * null-check each part.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AuthenticatorResponse @JsonCreator constructor(
    @JsonProperty("authenticator") val authenticator: AuthenticatorObjectResponse?,
    @JsonProperty("ouid") val ouid: String?,
    @JsonProperty("error") val error: ErrorResponse?,
    @JsonProperty("notification") val notification: NotificationResponse?,
    @JsonProperty("response_data") val responseData: AuthenticatorResponseDataResponse?
) {
    /**
     * isInitializationRequired is a nullable Boolean, so a missing initialization_required key
     * leaves it null rather than false.
     */
    data class AuthenticatorObjectResponse @JsonCreator constructor(
        @JsonProperty("type") val type: String?,
        @JsonProperty("data") val data: AuthenticatorDataObjectResponse?,
        @JsonProperty("attempts_remaining") val attemptsRemaining: Int?,
        @JsonProperty("initialization_required") val isInitializationRequired: Boolean?,
        @JsonProperty("blocking_time") val blockingTime: Int?
    ) {
        /**
         * The key material stays as the strings that were sent, and nothing here decodes or checks
         * them.
         */
        data class AuthenticatorDataObjectResponse @JsonCreator constructor(
            @JsonProperty("public_key") val publicKey: String?,
            @JsonProperty("srp_b") val srpB: String?,
            @JsonProperty("srp_s") val srpS: String?,
            @JsonProperty("srp_r") val srpR: String?
        )
    }

    /**
     * Either token may be null independently of the other.
     */
    data class AuthenticatorResponseDataResponse @JsonCreator constructor(
        @JsonProperty("access_token") val accessToken: String?,
        @JsonProperty("refresh_token") val refreshToken: String?
    )
}
