package questionnaire.result.model

import inv.feature.welsaria.api.domain.models.QuestionnaireType

/**
 * Defaults to QuestionnaireType.UNKNOWN__ with a null id and no questions.
 */
data class Questionnaire(
    val id: Long? = null,
    val code: String = "",
    val type: QuestionnaireType = QuestionnaireType.UNKNOWN__,
    val questions: List<Question> = emptyList(),
)
