/*
 * Turns instrument statistics into a chart state. It is hidden when the reference price or
 * currency symbol is missing, or when all key values are empty. Otherwise it carries the day's
 * range, a three-part bar split and a date label. The reference price is the last price while
 * trading is active and the close price otherwise. The bar splits the low-to-high range around the
 * open and the reference price, scaled by 100, rounded, and turned into two-decimal fractions of
 * their sum.
 */
package app.overview.format

import app.convert.Converter
import app.instrument.ui.BarState
import app.instrument.ui.ChartState
import app.instrument4.InstrumentStatisticsData
import app.locale.AppLocale
import java.math.BigDecimal
import java.math.RoundingMode
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.TextStyle
import kotlin.math.roundToLong

class ChartStateConverter : Converter<Any?, Any>() {

    override fun convert(o: Any?): Any {
        // Any input that is not InstrumentStatisticsData fails here with a ClassCastException.
        val state: InstrumentStatisticsData = o as InstrumentStatisticsData
        val isTradingActive = state.isTradingActive

        val lastPrice = state.lastPrice
        val closePrice = state.closePrice

        // - Если это торговая сессия и в данный момент идут торги, то будем считать, что последняя цена это цена lastPrice.
        // - Если это не торговая сессия и торги в данный момент не идут, то будем считать, что последняя цена это цена closePrice.

        val price = if (isTradingActive) lastPrice else closePrice

        return when {
            price == null -> ChartState.Hidden
            else -> {
                // This comparison uses compareTo and ignores scale, unlike the equals check on the
                // next line, where 1.0 and 1.00 differ.
                val priceAboveOrEqualOpen = price >= state.open
                val priceEqualsOpen = state.open == price
                val currencySymbol = state.currencySymbol

                when {
                    currencySymbol == null -> ChartState.Hidden
                    // The chart is hidden only when each value is null or equals BigDecimal.ZERO;
                    // equals also compares scale, so a zero written as 0.00 counts as present.
                    listOf(state.lowAsk, state.highBid, state.open, lastPrice, closePrice, state.weightedAveragePrice, state.valToDayRur).all { it == null || it == BigDecimal.ZERO } -> ChartState.Hidden
                    else -> {
                        val chartState = when {
                            // A zero or collapsed low/high range leaves nothing to split, so the
                            // bar is hidden.
                            state.lowAsk.signum() == 0 || state.highBid.signum() == 0 || state.lowAsk.compareTo(state.highBid) == 0 -> BarState.Hidden.INSTANCE
                            state.open == BigDecimal.ZERO -> BarState.Hidden.INSTANCE
                            (priceEqualsOpen && (state.open == state.highBid && state.open == state.lowAsk)) -> BarState.Hidden.INSTANCE
                            price == state.highBid && price == state.lowAsk && price == state.open -> BarState.Hidden.INSTANCE
                            else -> when {
                                // Segments run low to open, open to price, price to high; e.g. low
                                // 100, open 102, price 105, high 110 gives 200, 300 and 500.
                                priceAboveOrEqualOpen -> buildChartState(
                                    true, isTradingActive, priceEqualsOpen,
                                    (state.open.subtract(state.lowAsk)).toFloat().toBasisPoints(),
                                    (price.subtract(state.open)).toFloat().toBasisPoints(),
                                    (state.highBid.subtract(price)).toFloat().toBasisPoints()
                                )
                                else -> buildChartState(
                                    false, isTradingActive, priceEqualsOpen,
                                    (price.subtract(state.lowAsk)).toFloat().toBasisPoints(),
                                    (state.open.subtract(price)).toFloat().toBasisPoints(),
                                    (state.highBid.subtract(state.open)).toFloat().toBasisPoints()
                                )
                            }
                        }

                        // Outside trading, the label names the day of prevDate in the system zone
                        // unless it has the same day of month and month as now; the year is not
                        // compared.
                        val dateSelection = if (isTradingActive) ChartState.DateSelection.NoDate else {
                            val now = LocalDateTime.now()
                            val stateDate = LocalDateTime.ofInstant(Instant.ofEpochMilli(state.prevDate), ZoneId.systemDefault())
                            if (now.dayOfMonth == stateDate.dayOfMonth && now.month == stateDate.month) ChartState.DateSelection.NoDate else {
                                ChartState.DateSelection.Yesterday(stateDate.dayOfMonth, stateDate.month.getDisplayName(TextStyle.FULL, AppLocale.locale))
                            }
                        }

                        // Passes closePrice rather than the chosen reference price.
                        ChartState.Visible(
                            dateSelection,
                            currencySymbol,
                            state.lowAsk,
                            state.highBid,
                            state.open,
                            state.closePrice,
                            state.weightedAveragePrice,
                            state.valToDayRur,
                            chartState,
                            state.isQuotesInPercent
                        )
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Scales a difference by 100 and rounds it to a whole number, e.g. 2.5 becomes 250;
         * differences under 0.005 become 0.
         */
        private fun Float.toBasisPoints() = (this * 100).roundToLong()

        private fun buildChartState(
            priceIsPositive: Boolean,
            isTradingActive: Boolean,
            priceEqualsOpen: Boolean,
            barFrom: Long,
            barCurrent: Long,
            barTo: Long
        ): BarState {
            // Each segment is divided by this sum, e.g. 300 of 1000 becomes 0.3.
            val barTotal = barFrom + barCurrent + barTo

            // The second flag is set when trading is not active.
            return BarState.Visible2(
                priceIsPositive,
                isTradingActive.not(),

                priceEqualsOpen,
                toPercent(barFrom, barTotal),
                toPercent(barCurrent, barTotal),
                toPercent(barTo, barTotal)
            )
        }

        /**
         * Yields a fraction rounded half up to two decimals, not a percentage, e.g. 1 of 3 gives
         * 0.33.
         */
        private fun toPercent(long: Long, total: Long) = BigDecimal(long.toDouble() / total).setScale(2, RoundingMode.HALF_UP).toFloat()
    }
}
