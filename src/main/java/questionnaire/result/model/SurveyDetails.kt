/*
 * Pairs an optional attempt id with its questionnaires, defaulting to none.
 */
package questionnaire.result.model

data class SurveyDetails(
    val attemptId: Long? = null,
    val surveys: List<Questionnaire> = emptyList(),
)
