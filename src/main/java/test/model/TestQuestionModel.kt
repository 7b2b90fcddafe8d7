/*
 * A question with answer options, a multi-answer flag and optional light and dark theme images.
 */
package test.model

data class TestQuestionModel(
    val questionId: Int,
    val question: String,
    val isMultiAnswer: Boolean,
    val answerOptions: List<TestAnswerModel>,
    val imageLinkLight: String?,
    val imageLinkDark: String?
)
