/*
 * Gathers what a problem reply may hold (an authenticator list, an error and a notification) and
 * offers one description drawn from them.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class ProblemResponse(
    @JsonProperty("authenticator")
    val authenticator: List<AuthenticatorResponse.AuthenticatorObjectResponse>?,
    @JsonProperty("error")
    val error: ErrorResponse?,
    @JsonProperty("notification")
    val notification: NotificationResponse?
) {
    /**
     * Uses the notification's description, then the error's; if both are null, the fixed text "No
     * description" is returned.
     */
    val description: String get() {
        return notification?.description ?: error?.description ?: "No description"
    }
}
