/*
 * Holds a survey code's pass state and optional pass time, without defaults.
 */
package questionnaire.result.model

import java.time.ZonedDateTime

data class ClientResult(
    val surveyCode: String,
    val isPassed: Boolean,
    val passedDateTime: ZonedDateTime?,
)
