/*
 * Supplies the input cells' starting values: whether input starts as a sum, the initial lots and
 * sum, the offer details, the chosen account and an error flag.
 */
package ipo.trade.state

import inv.feature.ipo.trade.api.domain.models.IpoTradeOfertaOfferDetailsModel
import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount
import java.math.BigDecimal

data class IpoTradeOfertaInputCellsViewState(
    val inputTypeIsSumInitial: Boolean,
    val lotsInitial: Int,
    val sumInitial: BigDecimal,
    val model: IpoTradeOfertaOfferDetailsModel,
    val accountInfo: IpoTradeAccount,
    val error: Boolean,
)
