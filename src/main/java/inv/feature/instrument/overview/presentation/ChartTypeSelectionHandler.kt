/*
 * Reacts to the user switching between line and candle charts. It logs the switch, saves the
 * choice unless the instrument is OTC, and sets up the shared MaxValueScale, the chart's touch
 * behaviour and the candle size for the selected period. The scale's maxValue is read before and
 * after the switch. If it changed, the candle view model reselects the period with the new value
 * and a matching granularity; otherwise the chart is only redrawn.
 */
package inv.feature.instrument.overview.presentation

import app.companyprofile.CandleSizeMapping.granularities as candleGranularities
import app.companyprofile.CandleSizeMapping.primaryCandleSizes
import app.companyprofile.CandleSizeMapping.secondaryCandleSizes
import overview.ui.ChartStyleFactory
import overview.ui.MaxValueScale
import inv.achart.BaseChartView
import inv.achart.period.ChartPeriodView

internal class ChartTypeSelectionHandler(
    private val styleFactory: ChartStyleFactory,
    private val scale: MaxValueScale,
    private val fragment: InstrumentDetailOverviewFragment,
) : (ChartPeriodView.ChartType) -> Unit {

    override fun invoke(chartType: ChartPeriodView.ChartType) {
        fragment.forecastAnalytics.logViewed(
            fragment.analyticsParams,
            when (chartType) {
                ChartPeriodView.ChartType.LINE -> "ToLine"
                ChartPeriodView.ChartType.CANDLE -> "ToCandle"
            }
        )
        // This value is read before either branch runs, so a change made by the branch can be
        // detected afterwards.
        val oldMaxValue = scale.maxValue
        with(fragment.candleViewModel) {
            // For OTC instruments nothing is saved, so their chart type is not persisted to
            // chartSettings.
            if (!isOtc) chartSettings.saveChartType(chartType.name)
        }
        when (chartType) {
            ChartPeriodView.ChartType.LINE -> {
                run {
                    // Both size tables are indexed by the selected period's ordinal, so each needs
                    // one entry per period value. LINE pairs the primary sizes with the secondary
                    // layers, and CANDLE does the reverse.
                    val (candleSize, maxValue) = primaryCandleSizes[fragment.binding.chartPeriod.selectedPeriod.ordinal]
                    scale.params.put(1, "type")
                    scale.maxValue = maxValue
                    scale.setItems(styleFactory.secondaryLayers)
                    fragment.binding.chart.apply {
                        setMultiTouchAction(BaseChartView.MultiTouchAction.HIGHLIGHT)
                        setHighlightType(BaseChartView.HighlightType.MULTI)
                    }
                    fragment.binding.chartPeriod.setCandleSize(candleSize)
                }
            }

            ChartPeriodView.ChartType.CANDLE -> {
                run {
                    val (candleSize, maxValue) = secondaryCandleSizes[fragment.binding.chartPeriod.selectedPeriod.ordinal]
                    scale.params.put(2, "type")
                    scale.maxValue = maxValue
                    scale.setItems(styleFactory.primaryLayers)
                    fragment.binding.chart.apply {
                        // Candle mode turns off the multi-touch action and highlights a single
                        // point, whereas line mode highlights several series.
                        setMultiTouchAction(BaseChartView.MultiTouchAction.NONE)
                        setHighlightType(BaseChartView.HighlightType.SINGLE)
                    }
                    fragment.binding.chartPeriod.setCandleSize(candleSize)
                }
            }
        }
        val newMaxValue = scale.maxValue
        // If the tables give this period a different maxValue, selectPeriod receives it together
        // with the granularity at the selected size's ordinal, which is read after setCandleSize.
        // If the value is equal, invalidate only redraws the chart with the new layers and touch
        // settings.
        if (oldMaxValue != newMaxValue) {
            run {
                fragment.candleViewModel.selectPeriod(
                    fragment.binding.chartPeriod.selectedPeriod,
                    newMaxValue,
                    candleGranularities[fragment.binding.chartPeriod.selectedSize.ordinal],
                )
            }
        } else fragment.binding.chart.invalidate()
    }
}
