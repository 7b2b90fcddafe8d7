/*
 * The participation result is either Hidden with an input error type, or Success with a required
 * total, optional interest and commission, and a flag for exceeding the balance.
 */
package ibo.state

import app.money2.Money2
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputErrorType

sealed class ParticipationViewState {
    data class Hidden(val inputErrorType: InputErrorType) : ParticipationViewState()

    data class Success(
        val accruedInterest: Money2?,
        val commission: Money2?,
        val total: Money2,
        val totalExceedsBalance: Boolean
    ) : ParticipationViewState()
}
