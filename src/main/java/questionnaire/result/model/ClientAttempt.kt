/*
 * Records one attempt's time and pass flag, defaulting to null and false.
 */
package questionnaire.result.model

import java.time.ZonedDateTime

data class ClientAttempt(
    val dateTime: ZonedDateTime? = null,
    val isPassed: Boolean = false,
)
