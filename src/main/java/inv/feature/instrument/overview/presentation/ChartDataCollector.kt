/*
 * Renders each candle UI state onto the fragment's chart views in three passes. It first switches
 * between the loading placeholder and the real chart. Next it updates the real chart, either by
 * prepending older history or by replacing its data set. Last it sets the empty and error views.
 * It reads the fragment's binding, selected chart type and analytics flag, and the append path
 * runs only once the MaxValueScale data holder already has items.
 */
package inv.feature.instrument.overview.presentation

import android.view.View
import androidx.core.view.isVisible
import app.instrument.ui.CandlesUIState
import overview.ui.ChartStyleFactory
import overview.ui.MaxValueScale
import inv.achart.period.ChartPeriodView
import kotlinx.coroutines.flow.FlowCollector
import math.MathUtils

/**
 * FlowCollector for chart data state.
 */
internal class ChartDataCollector(
    private val fragment: InstrumentDetailOverviewFragment,
    private val styleFactory: ChartStyleFactory,
    private val maxValueScale: MaxValueScale,
) : FlowCollector<CandlesUIState> {

    override suspend fun emit(value: CandlesUIState) {
        val data = value.data

        // While loading without data, show the loading chart styled for the selected chart type
        if (value.isLoading && data.isEmpty()) {
            if (fragment.chartTypeOf() == ChartPeriodView.ChartType.CANDLE) {
                // The render type and layer set are chosen together from the selected chart type,
                // and refresh runs after either choice so the placeholder redraws.
                fragment.binding.loadingChart.render.setType(2).also {
                    fragment.binding.loadingChart.render.setLayers(styleFactory.candleStickLayers)
                }
            } else {
                fragment.binding.loadingChart.render.setType(1).also {
                    fragment.binding.loadingChart.render.setLayers(styleFactory.lineLayers)
                }
            }
            fragment.binding.loadingChart.refresh()

            fragment.binding.loadingContainer.visibility = View.VISIBLE
            fragment.binding.candleChart.visibility = View.INVISIBLE
        } else {
            fragment.binding.loadingContainer.visibility = View.GONE
            fragment.binding.candleChart.visibility = View.VISIBLE
        }

        // Handle incremental data append (lazy loading history)
        if (maxValueScale.dataHolder.items.isNotEmpty() && value.appendCount > 0) {
            val chart = fragment.binding.candleChart
            // The first appendCount items of data are taken as the older history, so data must
            // hold at least that many items or subList throws.
            val history = data.subList(0, value.appendCount)
            val render = chart.render
            // Prepend the older candles and measure how far the content moved
            val shift = if (history.isEmpty()) {
                0f
            } else {
                val previousOffset = render.offset
                val dataSet = render.dataSet
                dataSet.candles = history + dataSet.candles
                render.measure(dataSet.bounds.width(), render.itemWidth, history.size)
                render.initialized = false
                // The shift is the old offset minus the offset after re-measuring with the history
                // count. For example, an offset of 500 that becomes 800 gives -300, which then
                // moves the target by +300.
                previousOffset - render.offset
            }.toInt()
            // Move the scroll positions by the same amount so the visible range stays in place
            val scroller = chart.scroller
            scroller.target -= shift
            scroller.lastPosition -= shift
            // The position is set from the shifted target, clamped by MathUtils against the
            // scroller's min and max positions.
            scroller.position = MathUtils.clamp(scroller.minPosition, scroller.target, scroller.maxPosition)
            chart.postInvalidateOnAnimation()
        }
        // Handle full data reload
        else {
            val chart = fragment.binding.candleChart
            // Comparing the candle lists skips resetting and refreshing the chart when the same
            // data arrives again, such as an emission that differs only in its flags.
            val isDataChanged = if (chart.render.dataSet.candles == data) {
                false
            } else {
                chart.render.setData(data)
                chart.invalidate()
                true
            }

            if (isDataChanged) {
                fragment.binding.candleChart.refresh()
            }

            if (data.isNotEmpty() && isDataChanged) {
                val selectedChartType = fragment.chartTypeOf()
                val selectedPeriod = fragment.binding.chartPeriod.selectedPeriod
                // Report the shown chart type and period only once
                if (!fragment.isBondDetailsShown) {
                    // The flag is set before logging, so later data changes do not log the share
                    // event again.
                    fragment.isBondDetailsShown = true

                    fragment.forecastAnalytics.logShare(
                        instrument = fragment.analyticsParams,
                        screenType = when (selectedChartType) {
                            ChartPeriodView.ChartType.LINE -> "Line"
                            ChartPeriodView.ChartType.CANDLE -> "Candle"
                        },
                        periodType = fragment.requireContext().getString(selectedPeriod.titleRes),
                    )
                }
            }
        }

        // Update error and empty state visibility
        fragment.binding.emptyView.isVisible =
            !value.isLoading && data.isEmpty() || value.dataException != null && data.isEmpty()
        fragment.binding.errorView.isVisible = value.dataException != null && data.isNotEmpty()
    }
}
