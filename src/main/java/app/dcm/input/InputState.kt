/*
 * Holds the typed sum as raw text, with its error type and account info.
 */
package app.dcm.input

import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.InputErrorType

data class InputState(
    val inputSum: String,
    val inputErrorType: InputErrorType,
    val accountInfo: IboAccountInfo,
)
