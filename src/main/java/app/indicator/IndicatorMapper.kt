/*
 * Maps a MarketData snapshot to a StockIndicator, or to null when its ticker matches no known
 * indicator type. Whichever of last and close price is present becomes the value. When both are
 * present, a delta is computed instead: a percent change for IMOEX and RTSI, and an absolute
 * difference for other tickers. A unit suffix is then chosen by ticker.
 */
package app.indicator

import app.convert.Converter
import decimals.DecimalUtils.percent as PERCENT
import decimals.isNullOrZero
import app.instrument4.MarketData
import inv.feature.market.indicators.domain.model.IndicatorType
import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.currencySymbol
import java.math.BigDecimal
import java.math.RoundingMode
import market.indicators.StockIndicator

class IndicatorMapper : Converter<MarketData, StockIndicator?>() {

    override fun convert(item: MarketData): StockIndicator? = toIndicator(item)

    fun toIndicator(item: MarketData): StockIndicator? = with(item) {
        // Among tickers starting with BR, only the default ticker maps to BRENT; any other BR
        // ticker yields null.
        val type = (if (ticker.startsWith("BR")) {
            when (ticker) {
                IndicatorType.defaultTicker() -> IndicatorType.BRENT
                else -> null
            }
        } else {
            IndicatorType.values().firstOrNull { it.ticker == ticker }
        }) ?: return null

        val lastPrice = lastPrice
        val closePrice = closePrice
        // Non-null only when last or close price is missing or zero. With both prices present,
        // value stays null and the delta below is computed.
        val value = when {
            closePrice.isNullOrZero() && lastPrice.isNullOrZero() -> BigDecimal.ZERO
            closePrice.isNullOrZero() && !lastPrice.isNullOrZero() -> lastPrice
            lastPrice.isNullOrZero() && !closePrice.isNullOrZero() -> closePrice
            else -> null
        }

        val change = ticker.let {
            when (it) {
                "EUR_RUB__TOM", "USD000UTSTOM" -> " " + CurrencyType.RUB.currencySymbol
                IndicatorType.defaultTicker() -> " " + CurrencyType.USD.currencySymbol
                else -> "%"
            }
        }

        // The non-null asserts rely on value being null only when both prices passed the
        // isNullOrZero check. For example, last 110 and close 100 give a delta of 10 for a
        // non-index ticker.
        val delta = when {
            value != null -> BigDecimal.ZERO
            else -> when (ticker) {
                "IMOEX", "RTSI" -> {
                    ((BigDecimal(lastPrice!!.toDouble()) - BigDecimal(closePrice!!.toDouble()))
                        .divide(BigDecimal(closePrice.toDouble()), RoundingMode.HALF_EVEN))
                        .multiply(PERCENT)
                }
                else -> BigDecimal(lastPrice!!.toDouble()) - BigDecimal(closePrice!!.toDouble())
            }
        }

        return StockIndicator(
            type,
            when {
                // With both prices present, IMOEX and RTSI show no value, only the percent delta;
                // other tickers show the last price.
                value != null -> value
                ticker == "IMOEX" || ticker == "RTSI" -> null
                else -> lastPrice
            },
            delta,
            change
        )
    }
}
