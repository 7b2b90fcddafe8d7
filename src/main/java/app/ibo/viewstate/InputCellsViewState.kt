/*
 * Groups what the input cells need: the details model, the account info, the sum amount input
 * state, and the rate input kept as raw text.
 */
package app.ibo.viewstate

import inv.feature.dcm.initial.info.api.domain.models.IboDetailsModel
import inv.feature.dcm.initial.info.impl.domain.models.IboAccountInfo
import inv.feature.dcm.initial.info.impl.presentation.legacy.participation.models.SumAmountCellInputState

data class InputCellsViewState(
    val model: IboDetailsModel,
    val accountInfo: IboAccountInfo,
    val sumAmountCellInputState: SumAmountCellInputState,
    val rateInput: String,
)
