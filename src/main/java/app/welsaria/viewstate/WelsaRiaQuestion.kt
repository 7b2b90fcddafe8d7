/*
 * Question data linking attempt, survey and question ids to its type, text, code and
 * WelsaRiaAnswer list.
 */
package app.welsaria.viewstate

import inv.feature.unqualtesting.api.domain.models.QuestionnaireType

data class WelsaRiaQuestion(
    val attemptId: Long,
    val surveyId: Long,
    val questionId: Long,
    val type: QuestionnaireType,
    val text: String,
    val code: String,
    val hasMultipleCorrectAnswers: Boolean,
    val answers: List<WelsaRiaAnswer>
)
