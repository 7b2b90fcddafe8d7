package mapper

import app.result.state.AnswerVo
import app.result.state.QuestionVo
import converter.Converter
import test.model.TestQuestionModel

/**
 * Maps a loaded test question to the screen's question, not yet answered.
 */
class QuestionMapper : Converter<TestQuestionModel, QuestionVo>() {

    override fun convert(value: TestQuestionModel): QuestionVo = QuestionVo(
        id = value.questionId,
        question = value.question,
        isMultiChoice = value.isMultiAnswer,
        answers = value.answerOptions.map { AnswerVo(it.id, it.text) },
        imageLinkLight = value.imageLinkLight,
        imageLinkDark = value.imageLinkDark,
    )
}
