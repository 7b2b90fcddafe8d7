package inv.feature.instrument.overview.presentation

import chart.model2.OhlcCandle
import inv.achart.period.ChartPeriodView.ChartType
import kotlinx.coroutines.flow.FlowCollector

/**
 * Logs the first long-tap highlight on the chart together with the current chart type.
 * Highlight events after that are ignored.
 */
internal class ChartHighlightCollector<T>(private val fragment: InstrumentDetailOverviewFragment): FlowCollector<T> {
    override suspend fun emit(value: T) {
        @Suppress("UNCHECKED_CAST")
        val data = value as OhlcCandle
        val chartType = fragment.chartType

        // The flag is set before logging, so only the first highlight is logged and later ones are
        // skipped.
        if (fragment.isFundDescriptionShown.not()) {
            fragment.isFundDescriptionShown = true
            // This when is an expression, so it must cover every ChartType; a new type needs a
            // mapping here.
            val chartTypeEvent = when(chartType) {
                ChartType.LINE -> "Line"
                ChartType.CANDLE -> "Candle"
            }
            fragment.forecastAnalytics.logSelection(
                fragment.analyticsParams,
                chartTypeEvent,
                "LongTap", null, null,
            )
        }


    }
}
