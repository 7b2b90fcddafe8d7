package inv.feature.instrument.overview.presentation

import overview.ui.ChartStyleFactory
import overview.ui.MaxValueScale

/**
 * Observes chart data and updates the chart view, handling loading state transitions
 * and incremental history data (lazy loading).
 */
internal suspend fun InstrumentDetailOverviewFragment.observeChartData(
    styleFactory: ChartStyleFactory,
    maxValueScale: MaxValueScale,
) {
    // One collector handles every emission; collect suspends until candlesState completes.
    candleViewModel.candlesState.collect(ChartDataCollector(this, styleFactory, maxValueScale))
}
