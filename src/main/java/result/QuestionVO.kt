/*
 * Holds one test question with its answers, a multi-choice flag, the accepted answer ids, the
 * checked answer, a nullable correctness flag and light or dark image links.
 */
package result

import test.model.TestAnswerModel
import test.model.TestCheckedAnswerModel

data class QuestionVO(
    val id: Int,
    val isCorrect: Boolean?,
    val question: String,
    val answers: List<TestAnswerModel>,
    val isMultiChoice: Boolean,
    val acceptedAnswerIds: List<Int>?,
    val checkedAnswer: TestCheckedAnswerModel?,
    val imageLinkLight: String?,
    val imageLinkDark: String?
)
