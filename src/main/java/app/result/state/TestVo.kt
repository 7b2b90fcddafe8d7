package app.result.state

/**
 * The test screen's state: the progress marks of the questions, the current question and how many
 * there are.
 */
data class TestVo(
    val completedQuestions: List<ResultState>,
    val currentQuestionIndex: Int,
    val questionVo: QuestionVo,
    val totalQuestions: Int,
)
