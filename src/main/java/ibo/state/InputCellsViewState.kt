/*
 * Groups the details model, the account info, the sum input state, the raw rate text and the
 * cursor position into one value for the input cells.
 */
package ibo.state

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.actual.participation.models.SumAmountCellInputState

data class InputCellsViewState(
    val model: IboDetailsModel,
    val accountInfo: IboAccountInfo,
    val sumAmountCellInputState: SumAmountCellInputState,
    val rateInput: String,
    val cursorPosition: SumOrQuantityCellCursorPosition
)
