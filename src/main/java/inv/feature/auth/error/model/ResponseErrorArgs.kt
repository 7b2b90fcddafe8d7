/*
 * Moshi model of an error body's arguments: an error message, a list of authenticator states and a
 * notification, each in its own nested class. Every property is nullable, so a key that is missing
 * or null in the JSON becomes null here and is never replaced by a default.
 */
package inv.feature.auth.error.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

@JsonClass(generateAdapter = true)
class ResponseErrorArgs(
    @Json(name = "error")
    val error: Error?,
    @Json(name = "authenticator")
    val authenticator: List<Authenticator>?,
    @Json(name = "notification")
    val notification: Notification?,
) {
    @JsonClass(generateAdapter = true)
    class Error(
        @Json(name = "code")
        val code: String?,
        @Json(name = "header")
        val header: String?,
        @Json(name = "description")
        val description: String?,
    )

    /**
     * attemptsRemaining and blockingTime stay null, not zero, when the server leaves them out, so
     * callers must tell "absent" apart from 0.
     */
    @JsonClass(generateAdapter = true)
    class Authenticator(
        @Json(name = "type")
        val type: String?,
        @Json(name = "attempts_remaining")
        val attemptsRemaining: Int?,
        @Json(name = "initialization_required")
        val initializationRequired: Boolean?,
        @Json(name = "blocking_time")
        val blockingTime: Int?,
    )

    @JsonClass(generateAdapter = true)
    class Notification(
        @Json(name = "code")
        val code: String?,
        @Json(name = "description")
        val description: String?,
    )
}
