/*
 * Holds an optional survey and whether the account list is empty.
 */
package app.survey

import inv.feature.welsaria.api.domain.models.Survey

data class SurveyViewState(
    val survey : Survey?,
    val isAccountsEmpty: Boolean
)
