/*
 * Maps one question id to its chosen answer ids, which may be several.
 */
package questionnaire.result.model

data class InvQuestionAnswer(
    val questionId: Long,
    val answerIds: List<Long>,
)
