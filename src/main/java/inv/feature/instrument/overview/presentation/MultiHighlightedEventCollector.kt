/*
 * Receives a pair of highlighted candles and, while the fragment's isOtcBannerShown flag is unset,
 * logs a double-tap selection. The log names the current chart type and labels the move from the
 * first candle's close to the second's as ascending or descending.
 */
package inv.feature.instrument.overview.presentation

import chart.model2.OhlcCandle
import inv.achart.period.ChartPeriodView
import kotlinx.coroutines.flow.FlowCollector

class MultiHighlightedEventCollector(
    private val fragment: InstrumentDetailOverviewFragment,
) : FlowCollector<Pair<OhlcCandle, OhlcCandle>> {
    override suspend fun emit(value: Pair<OhlcCandle, OhlcCandle>) {
        val picCandle = value.first
        val newCandle2 = value.second
        // The chart type is read from the fragment when the event arrives, not when the collector
        // is created.
        val chartTypeValue = fragment.chartType

        // The double-tap gesture is reported only once.
        if (!fragment.isOtcBannerShown) {
            // The flag is set before logging, so only the first event is ever logged.
            fragment.isOtcBannerShown = true
            fragment.forecastAnalytics.logSelection(
                fragment.analyticsParams,
                when (chartTypeValue) {
                    ChartPeriodView.ChartType.LINE -> "Line"
                    ChartPeriodView.ChartType.CANDLE -> "Candle"
                },
                "DoubleTap",
                if ((newCandle2.close - picCandle.close) > 0f) {
                    "ascendant"
                } else {
                    "descending"
                }, null,
            )
        }
    }
}
