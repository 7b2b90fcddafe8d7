package ipo.trade.state

import java.math.BigDecimal

/**
 * The commission calculation for the entered amount: none yet, in flight, priced, or priced
 * without a commission (the total is then the amount itself).
 */
sealed class IpoTradeState {

    object Idle : IpoTradeState()

    object Loading : IpoTradeState()

    data class Calculated(val commission: BigDecimal, val total: BigDecimal) : IpoTradeState()

    data class Partial(val total: BigDecimal) : IpoTradeState()
}
