/*
 * A question with a nullable id and score, and its answer options; every field has a default.
 */
package questionnaire.result.model

data class Question(
    val id: Long? = null,
    val category: String = "",
    val score: Long? = null,
    val text: String = "",
    val hasMultipleCorrectAnswers: Boolean = false,
    val answers: List<Answer> = emptyList(),
)
