/*
 * Feedback text and the ids of the correct answers for a checked question.
 */
package test.model

data class TestCheckedAnswerModel(
    val feedback: String,
    val correctAnswerIds: List<Int>
)
