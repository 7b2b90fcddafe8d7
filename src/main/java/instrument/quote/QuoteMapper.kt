/*
 * Converts market data into statistics values, rounding each price to six decimal places with
 * HALF_UP and then normalizing it. When prices are percentages and the isKicpEnabled toggle is
 * off, each value is also turned into an amount using the bond face value. Otherwise values pass
 * through unconverted, and the final flag records percent prices with the toggle on.
 */
package instrument.quote

import app.instrument4.InstrumentMarketData
import app.instrument4.InstrumentStatisticsData
import decimal.normalize
import app.instrument.InstrumentFeatureToggles
import java.math.BigDecimal
import java.math.RoundingMode
import toggles.FeatureToggles

class QuoteMapper(private val settings: InstrumentFeatureToggles) {
    fun mapQuote(quote: InstrumentMarketData, isPercentPrices: Boolean): InstrumentStatisticsData {
        // Any other status value gives false.
        val isTradingAvailable = quote.tradingStatus == "TRADING_AVAILABLE"
        val currencySymbol = quote.currency?.symbol
        // With the toggle on, percent values are not converted, and the else branch's last
        // argument becomes true to mark them as still in percent.
        return if (isPercentPrices && !settings.isKicpEnabled()) {
            // %
            val bondFaceValue = quote.bondData.bondFaceValue

            // Example: 98.5 percent with face value 1000 becomes 98.500000 * 1000 / 100 = 985.
            InstrumentStatisticsData(
                isTradingAvailable,
                open = quote.open.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                quote.mainPriceLimit.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                quote.mainPriceStep.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                quote.wAPrice.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                quote.lastCloseTime.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                lastPrice = quote.lastPrice.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                quote.closePrice.roundToSixPlaces().normalize().percentOf(bondFaceValue),
                currencySymbol = currencySymbol,
                prevDate = quote.prevDate,
                false
            )
        } else {
            // без пересчёта в проценты
            InstrumentStatisticsData(
                isTradingAvailable,
                open = quote.open.roundToSixPlaces().normalize(),
                quote.mainPriceLimit.roundToSixPlaces().normalize(),
                quote.mainPriceStep.roundToSixPlaces().normalize(),
                quote.wAPrice.roundToSixPlaces().normalize(),
                quote.lastCloseTime.roundToSixPlaces().normalize(),
                lastPrice = quote.lastPrice.roundToSixPlaces().normalize(),
                quote.closePrice.roundToSixPlaces().normalize(),
                currencySymbol = currencySymbol,
                prevDate = quote.prevDate,
                isPercentPrices && settings.isKicpEnabled()
            )
        }
    }

    /**
     * percentOf divides by 100, which always terminates, so divide without a MathContext cannot
     * throw for a non-terminating result.
     */
    companion object {

        /**
         * HALF_UP rounds ties away from zero, e.g. 1.2345675 becomes 1.234568 and -1.2345675
         * becomes -1.234568.
         */
        fun BigDecimal.roundToSixPlaces(): BigDecimal =
            this.setScale(6, RoundingMode.HALF_UP)

        // Процент от переданной величины: this * percent / 100
        fun BigDecimal.percentOf(percent: BigDecimal): BigDecimal =
            this.multiply(percent).divide(
                BigDecimal(100),
            )
    }
}
