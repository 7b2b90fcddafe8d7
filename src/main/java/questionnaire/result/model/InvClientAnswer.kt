/*
 * Carries a client's answers for one survey, identified by survey id, code and type.
 */
package questionnaire.result.model

import inv.feature.welsaria.api.domain.models.QuestionnaireType

data class InvClientAnswer(
    val surveyId: Long,
    val code: String,
    val type: QuestionnaireType,
    val questionAnswers: List<InvQuestionAnswer>,
)
