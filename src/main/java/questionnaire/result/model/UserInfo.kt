/*
 * The flag is true when the user is qualified or every survey is passed; an empty survey list also
 * yields true.
 */
package questionnaire.result.model

import inv.feature.welsaria.api.domain.models.Survey

data class UserInfo(
    val isQualified: Boolean = false,
    val surveys: List<Survey> = emptyList(),
) {

    // Evaluated eagerly when the instance is created
    val areAllSurveysPassed: Boolean =
        isQualified || surveys.all {
            // Status is a substring test; the non-short-circuit `or` evaluates both operands.
            it.status.contains("PASSED") or it.isPassedByMigration
        }
}
