/*
 * Domain model of a survey or test, with default values for every field so that an empty instance
 * can be built.
 */
package inv.feature.unqualtesting.api.domain.models

import questionnaire.result.model.ClientAttempt
import questionnaire.result.model.SurveyDetails

data class Survey(
    val code                  : String = "",
    val title                 : String = "",
    val additionalTitle       : String = "",
    val description           : String = "",

    val status                : String = "",

    /** Тест был пройден ранее с помощью мигратора */
    val isPassedByMigration   : Boolean = false,

    val clientAttempts        : List<ClientAttempt> = listOf(),

    val surveyDetails         : SurveyDetails = SurveyDetails()
) {
    /**
     * Computed once at construction. A status that matches no StatusType code falls back to
     * NOT_PASSED.
     */
    val statusType = StatusType.values().firstOrNull { it.code == status } ?: StatusType.NOT_PASSED
}
