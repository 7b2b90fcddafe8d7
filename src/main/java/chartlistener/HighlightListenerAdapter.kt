package chartlistener

import chart.model2.OhlcCandle
import chart.params.BindParams
import overviewchart.ChartHighlightListener
import selection.ValueChangeListener

/**
 * Turns the chart's touched item indexes into the candles under them: one candle for a single
 * finger (the other end is -1), a pair for two fingers on different candles.
 */
class HighlightListenerAdapter(
    private val params: BindParams<OhlcCandle>,
    private val listener: ChartHighlightListener,
) : ValueChangeListener({ start, end -> dispatch(params, listener, start, end) }) {

    private companion object {
        fun dispatch(params: BindParams<OhlcCandle>, listener: ChartHighlightListener, start: Int, end: Int) {
            val data = params.data
            val first = data.getOrNull(start)
            val second = data.getOrNull(end)
            when {
                first != null && second != null && start != end -> listener.onRangeHighlighted(first, second)
                first != null -> listener.onHighlighted(first)
                second != null -> listener.onHighlighted(second)
            }
        }
    }
}
