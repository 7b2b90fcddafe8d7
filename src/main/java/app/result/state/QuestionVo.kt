package app.result.state

import test.model.TestCheckedAnswerModel

/**
 * One test question as the screen shows it, with the check of the answer once it was accepted:
 * the correct ids and feedback, the ids the user chose and whether they were the correct ones.
 */
data class QuestionVo(
    val id: Int,
    val question: String,
    val isMultiChoice: Boolean,
    val answers: List<AnswerVo>,
    val imageLinkLight: String?,
    val imageLinkDark: String?,
    val checkedAnswer: TestCheckedAnswerModel? = null,
    val acceptedAnswerIds: List<Int>? = null,
    val isCorrectAnswerGiven: Boolean? = null,
) {
    /** Whether the accepted answer was correct; null until it was checked. */
    val isCorrect: Boolean? get() = isCorrectAnswerGiven
}

/** One answer option of a question. */
data class AnswerVo(
    val answerId: Int,
    val answerText: String,
)
