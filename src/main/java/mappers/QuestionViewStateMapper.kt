package mappers

import app.welsaria.viewstate.AnswerViewState
import app.welsaria.viewstate.QuestionTitleViewState
import app.welsaria.viewstate.QuestionViewState
import app.welsaria.viewstate.WelsaRiaQuestion

/** A question's page: its text as the title row, then its answers with their checked state. */
internal fun WelsaRiaQuestion.toViewState(): QuestionViewState =
    QuestionViewState(
        id = questionId,
        surveyId = surveyId,
        answers = listOf<Any>(QuestionTitleViewState(text)) + answers.map {
            AnswerViewState(it.answerId, it.text, it.note, hasMultipleCorrectAnswers, it.isChecked)
        },
    )
