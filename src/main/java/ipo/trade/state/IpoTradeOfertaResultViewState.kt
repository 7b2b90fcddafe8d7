/*
 * Gathers the figures shown for a finished trade: its status, total amount, commission, price,
 * account, piece count and currency code.
 */
package ipo.trade.state

import app.ipo.model.IpoTradeOfertaStatus
import java.math.BigDecimal

data class IpoTradeOfertaResultViewState(
    val status: IpoTradeOfertaStatus,
    val totalAmount: BigDecimal,
    val currencyCode: String,
    val commission: BigDecimal,
    val price: BigDecimal,
    val account: String,
    val pieces: Int,
)
