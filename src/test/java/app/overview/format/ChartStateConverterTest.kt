package app.overview.format

import app.instrument.ui.BarState
import app.instrument.ui.ChartState
import app.instrument4.InstrumentStatisticsData
import java.math.BigDecimal
import org.junit.Assert.assertSame
import org.junit.Test

/**
 * The instrument card's day range bar: a day whose low and high are the same price leaves nothing
 * to split into bars, whatever the scales the server writes them with.
 */
class ChartStateConverterTest {

    @Test
    fun aDayWithOneEqualLowAndHighHidesTheBar() {
        val state = InstrumentStatisticsData(
            isTradingActive = true,
            open = BigDecimal("100"),
            lowAsk = BigDecimal("100"),
            highBid = BigDecimal("100.0"),
            weightedAveragePrice = BigDecimal("100"),
            valToDayRur = BigDecimal("5000"),
            lastPrice = BigDecimal("100"),
            closePrice = BigDecimal("100"),
            currencySymbol = "₽",
            prevDate = 0L,
            isQuotesInPercent = false
        )
        val chart = ChartStateConverter().convert(state) as ChartState.Visible
        assertSame(BarState.Hidden.INSTANCE, chart.progress)
    }
}
