/*
 * Represents fee output as either empty, or a commission, a total and an optional error title.
 */
package ipo.trade.state

import app.money2.Money2

sealed class IpoTradeOfertaFeeState {

    object FeeEmpty : IpoTradeOfertaFeeState()

    data class FeeSuccess(
        val commission: Money2?,
        val total: Money2,
        val errorTitle: String?,
    ) : IpoTradeOfertaFeeState()

}
