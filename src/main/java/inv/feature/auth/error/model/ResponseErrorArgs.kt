package inv.feature.auth.error.model

import json.JsonClass
import json.JsonName

/**
 * Every member is nullable, so a body that lacks any key still parses and the missing parts read
 * as null.
 */
@JsonClass(generateAdapter = true)
class ResponseErrorArgs(
    @JsonName(name = "error")
    val error: Error?,
    @JsonName(name = "authenticator")
    val authenticator: List<Authenticator>?,
    @JsonName(name = "notification")
    val notification: Notification?,
) {
    @JsonClass(generateAdapter = true)
    class Error(
        @JsonName(name = "code")
        val code: String?,
        @JsonName(name = "header")
        val header: String?,
        @JsonName(name = "description")
        val description: String?,
    )

    /**
     * The counters are Int, so a non-integer or out-of-range number fails the whole parse instead
     * of being truncated.
     */
    @JsonClass(generateAdapter = true)
    class Authenticator(
        @JsonName(name = "type")
        val type: String?,
        @JsonName(name = "attempts_remaining")
        val attemptsRemaining: Int?,
        @JsonName(name = "initialization_required")
        val initializationRequired: Boolean?,
        @JsonName(name = "blocking_time")
        val blockingTime: Int?,
    )

    @JsonClass(generateAdapter = true)
    class Notification(
        @JsonName(name = "code")
        val code: String?,
        @JsonName(name = "description")
        val description: String?,
    )
}
