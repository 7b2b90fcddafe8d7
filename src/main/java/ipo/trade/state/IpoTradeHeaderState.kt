/*
 * Carries the trade screen's header display data as plain strings.
 */
package ipo.trade.state

data class IpoTradeHeaderState(
    val name: String,
    val ticker: String,
    val price: String,
    val logoUrl: String,
    val type: String,
)
