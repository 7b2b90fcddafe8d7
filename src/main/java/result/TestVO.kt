/*
 * Bundles the completed results, the current question's index and data, and the total question
 * count.
 */
package result

import app.result.state.ResultState

data class TestVO(
    val completedQuestions: List<ResultState>,
    val currentQuestionIndex: Int,
    val questionVO: QuestionVO,
    val totalQuestions: Int
)
