package inv.feature.instrument.overview.presentation

import app.companyprofile.CandleSizeMapping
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
        // This is captured before the switch, so data is reloaded only when the new mode needs a
        // different max value.
        val oldMaxValue = scale.maxValue
        with(fragment.candleViewModel) {
            // The chosen type is persisted only for non-OTC instruments.
            if (!isOtc) chartSettings.saveChartType(chartType.name)
        }
        when (chartType) {
            ChartPeriodView.ChartType.LINE -> {
                with(CandleSizeMapping) {
                    // The table is indexed by period ordinal, so its order must follow the order
                    // of the period enum.
                    val (candleSize, maxValue) = primaryCandleSizes[fragment.binding.chartPeriod.getSelectedPeriod().ordinal]
                    scale.setChartMode(1)
                    scale.maxValue = maxValue
                    scale.setLayers(styleFactory.secondaryLayers)
                    fragment.binding.chart.apply {
                        // Line mode highlights several points on multi-touch. Candle mode below
                        // highlights a single point and ignores multi-touch.
                        multiTouchAction = BaseChartView.MultiTouchAction.HIGHLIGHT
                        highlightType = BaseChartView.HighlightType.MULTI
                    }
                    fragment.binding.chartPeriod.setCandleSize(candleSize)
                }
            }

            ChartPeriodView.ChartType.CANDLE -> {
                with(CandleSizeMapping) {
                    val (candleSize, maxValue) = secondaryCandleSizes[fragment.binding.chartPeriod.getSelectedPeriod().ordinal]
                    scale.setChartMode(2)
                    scale.maxValue = maxValue
                    scale.setLayers(styleFactory.primaryLayers)
                    fragment.binding.chart.apply {
                        multiTouchAction = BaseChartView.MultiTouchAction.NONE
                        highlightType = BaseChartView.HighlightType.SINGLE
                    }
                    fragment.binding.chartPeriod.setCandleSize(candleSize)
                }
            }
        }
        val newMaxValue = scale.maxValue
        // The selected size is read after setCandleSize has run above.
        if (oldMaxValue != newMaxValue) {
            with(CandleSizeMapping) {
                fragment.candleViewModel.selectPeriod(
                    fragment.binding.chartPeriod.getSelectedPeriod(),
                    newMaxValue,
                    candleGranularities[fragment.binding.chartPeriod.getSelectedSize().ordinal],
                )
            }
        } else fragment.binding.chart.refresh()
    }
}
