package overviewchart

import chart.model2.OhlcCandle
import inv.feature.instrument.overview.presentation.InstrumentDetailOverviewFragment

/**
 * Hands the candles highlighted on the overview chart to the overview's view model.
 */
class ChartHighlightListener(private val fragment: InstrumentDetailOverviewFragment) {

    fun onHighlighted(candle: OhlcCandle) {
        fragment.viewModel.chartHighlight.value = candle
    }

    fun onRangeHighlighted(first: OhlcCandle, second: OhlcCandle) {
        fragment.viewModel.chartMultiHighlight.value = first to second
    }
}
