package dcm.input

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.InputErrorType

data class InputState(
    val inputSum: String,
    val inputErrorType: InputErrorType,
    val accountInfo: IboAccountInfo,
)
