/*
 * Holds one market currency's amount, an optional blocked amount (null by default), and
 * availability and background flags.
 */
package market.currency

import inv.network.entity.currency.CurrencyType
import inv.util.format.Money
import inv.util.instruments.MarketType

data class MarketCurrencyViewState(
    val marketType: MarketType,
    val currencyType: CurrencyType,
    val amount: Money,
    val blocked: Money? = null,
    val isAvailable: Boolean,
    val hasBackground: Boolean
)
