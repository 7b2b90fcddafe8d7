/*
 * Immutable state with a required trade state; date and timer default empty, OTC false.
 */
package trading.state

import inv.feature.tradingtime.api.presentation.model.TradeState

data class TradingViewState(
    val date: String = "", val timer: String = "",
    val tradeState: TradeState,
    val isOtc: Boolean = false,
)
