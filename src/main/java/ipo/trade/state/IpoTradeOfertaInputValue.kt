/*
 * Pairs an entered lot count with its monetary sum.
 */
package ipo.trade.state

import java.math.BigDecimal

data class IpoTradeOfertaInputValue(
    val lots: Int,
    val sum: BigDecimal
)
