/*
 * Pairs a required attempt id with the client's answers for each survey.
 */
package questionnaire.result.model

data class TestCompletionRequest(
    val attemptId: Long,
    val clientAnswers: List<InvClientAnswer>,
)
