package dcm.input

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputErrorType

/**
 * The participation screen's input as last validated: the entered text, what is wrong with it,
 * and the account it is checked against.
 */
data class InputState2(
    val inputSum: String,
    val inputErrorType: InputErrorType,
    val accountInfo: IboAccountInfo,
)
