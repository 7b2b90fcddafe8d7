/*
 * Pairs a list of trade accounts with the index of the current one.
 */
package ipo.trade.state

import inv.feature.ipo.trade.impl.presentation.models.IpoTradeAccount

data class IpoTradeOfertaAccountCellViewState(
    val accounts: List<IpoTradeAccount>,
    val currentItemIndex: Int,
)
