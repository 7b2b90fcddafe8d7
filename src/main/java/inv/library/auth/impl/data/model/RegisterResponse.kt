/*
 * Reads a registration reply that may carry a client id, an error or a notification, each
 * nullable.
 */
package inv.library.auth.impl.data.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class RegisterResponse @JsonCreator constructor(
    @JsonProperty("client_id")
    val clientId: String?,
    @JsonProperty("error")
    val error: ErrorResponse?,
    @JsonProperty("notification")
    val notification: NotificationResponse?
)
