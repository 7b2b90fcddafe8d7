/*
 * Renders the daily statistics block from each chart-state load result. A success with a visible
 * chart state fills the title, the minimum and maximum, the opening, closing and average values, a
 * shortened traded volume and the progress bar, then shows the block. A success with any other
 * chart state hides the block. Every success hides the error view, while a wrapped
 * LoadResult.Failure hides the block and shows the error view. Values are formatted through the
 * chart component's setValueText and getCurrencySymbol, and bar segments are sized with
 * InstrumentProgressView.setSpectrum.
 */
package inv.feature.instrument.overview.presentation

import app.util.TextUtils2
import app.hash.ModelMapper
import app.instrument.ui.BarState
import app.instrument.ui.ChartState
import app.result2.LoadResult
import inv.feature.instrument.overview.presentation.view.InstrumentProgressView
import java.math.BigDecimal
import java.math.RoundingMode
import kotlinx.coroutines.flow.FlowCollector
import ru.melrano.investor.R

internal class DailyStatisticsCollector(
    private val fragment: InstrumentDetailOverviewFragment
) : FlowCollector<LoadResult<ChartState>> {
    override suspend fun emit(value: LoadResult<ChartState>) {
        if (value.isSuccess) {
            val chartState = value.value as ChartState
            val componentChart = fragment.binding.dailyStatisticsView
            if (chartState is ChartState.Visible) {
                val statisticsBinding = componentChart.binding
                // Only the NoDate and Yesterday selections set the title. Any other selection
                // keeps the title from an earlier emission.
                if (chartState.date is ChartState.DateSelection.NoDate) {
                    statisticsBinding.titleView.setTitleText("Статистика дня")
                } else if (chartState.date is ChartState.DateSelection.Yesterday) {
                    // Yesterday's title joins the prefix, the day of month, a space and the month
                    // name, in that order.
                    statisticsBinding.titleView.setTitleText(
                        ModelMapper.buildIntSegment(
                            "Статистика за ",
                            (chartState.date as ChartState.DateSelection.Yesterday)
                                .dayOfMonth,
                            " "
                        ).append(
                            (chartState.date as ChartState.DateSelection.Yesterday)
                                .monthName
                        ).toString()
                    )
                }
                // Min and max are written first because the check below compares their rendered
                // text.
                componentChart.setValueText(
                    statisticsBinding.firstValueView,
                    chartState.minValue,
                    chartState.currencySymbol,
                    chartState.isQuotesInPercent
                )
                componentChart.setValueText(
                    statisticsBinding.secondValueView,
                    chartState.maxValue,
                    chartState.currencySymbol,
                    chartState.isQuotesInPercent
                )
                // When min and max render to the same text, both values and both dividers are
                // hidden (8 is View.GONE, 0 is View.VISIBLE).
                val show =
                    !(statisticsBinding.firstValueView.getText() == statisticsBinding.secondValueView.getText())
                statisticsBinding.firstDivider.setVisibility(if (show) 0 else 8)
                statisticsBinding.secondDivider.setVisibility(if (show) 0 else 8)
                statisticsBinding.firstValueView.setVisibility(if (show) 0 else 8)
                statisticsBinding.secondValueView.setVisibility(if (show) 0 else 8)
                componentChart.setValueText(
                    statisticsBinding.openingView,
                    chartState.openingValue,
                    chartState.currencySymbol,
                    chartState.isQuotesInPercent
                )
                componentChart.setValueText(
                    statisticsBinding.closingView,
                    chartState.closingValue,
                    chartState.currencySymbol,
                    chartState.isQuotesInPercent
                )
                componentChart.setValueText(
                    statisticsBinding.averageView,
                    chartState.averagePriceValue,
                    chartState.currencySymbol,
                    chartState.isQuotesInPercent
                )
                // This string serves only as a non-empty guard and as the argument passed to the
                // component's getCurrencySymbol.
                val `string` = componentChart.getContext()
                    .getString(R.string.ruble_symbol)
                val bigDecimal = chartState.volumeValue
                // A null or zero volume, or an empty symbol string, shows the dash placeholder
                // instead of a number. Negative volumes pass this check and, being below 1000, get
                // no suffix.
                if (bigDecimal !== null &&
                    bigDecimal.signum() != 0 &&
                    `string`.isNotEmpty()
                ) {
                    // The volume, rounded half-up to a whole number, picks the scale.
                    // longValueExact throws ArithmeticException if the rounded volume falls
                    // outside the Long range.
                    val valueExact =
                        bigDecimal.setScale(
                            0,
                            RoundingMode.HALF_UP
                        )
                            .longValueExact()
                    val shortVolume: BigDecimal
                    val suffix: String
                    // Thresholds are checked from largest to smallest. The unrounded volume is
                    // divided by an exact power of ten, which always terminates. Example:
                    // 1234567.891 rounds to 1234568, meets the 1000000 threshold and becomes
                    // 1.234567891 with the million suffix.
                    if (valueExact >= 1000000000000000L) {
                        shortVolume = bigDecimal.divide(
                            BigDecimal.valueOf(
                                1000000000000000L
                            )
                        )
                        suffix = " квдрлн."
                    } else if (valueExact >= 1000000000000L) {
                        shortVolume = bigDecimal.divide(BigDecimal.valueOf(1000000000000L))
                        suffix = " трлн."
                    } else if (valueExact >= 1000000000L) {
                        shortVolume = bigDecimal.divide(BigDecimal.valueOf(1000000000L))
                        suffix = " млрд."
                    } else if (valueExact >= 1000000L) {
                        shortVolume = bigDecimal.divide(BigDecimal.valueOf(1000000L))
                        suffix = " млн."
                    } else if (valueExact >= 1000L) {
                        shortVolume = bigDecimal.divide(BigDecimal.valueOf(1000L))
                        suffix = " тыс."
                    } else {
                        shortVolume = bigDecimal
                        suffix = ""
                    }
                    // The short value is rounded half-up to two decimals, trailing zeros are
                    // stripped and the point becomes a comma. toPlainString matters here: 500.00
                    // strips to 5E+2 but prints as 500. Example: 1.234567891 becomes 1,23,
                    // followed by the suffix, a space and the currency symbol.
                    statisticsBinding.volumeView.setText(
                        TextUtils2.concat(
                            shortVolume.setScale(
                                2,
                                RoundingMode.HALF_UP
                            )
                                .stripTrailingZeros().toPlainString().replace('.', ','),
                            suffix
                        ) + " " + componentChart.getCurrencySymbol(`string`)
                    )
                } else {
                    statisticsBinding.volumeView.setText(R.string.instrument_overview_daily_dash)
                }
                val componentInstrumentProgress = statisticsBinding.progressView
                val barState = chartState.progress
                // Only the Visible2 bar state shows the progress view. Its three percentages size
                // the space before the bar, the bar itself and the space after it.
                if (barState is BarState.Visible2) {
                    componentInstrumentProgress.setVisibility(0)
                    val isPositive = barState.isPositive
                    val progressBinding = componentInstrumentProgress.binding
                    val beforeSpace = progressBinding.beforeSpace
                    val beforePercent = barState.beforePercent
                    InstrumentProgressView.setSpectrum(beforeSpace, beforePercent)
                    val barView = progressBinding.barView
                    InstrumentProgressView.setSpectrum(barView, barState.barPercent)
                    val afterSpace = progressBinding.afterSpace
                    val afterPercent = barState.afterPercent
                    InstrumentProgressView.setSpectrum(afterSpace, afterPercent)
                    val flag = barState.isEndingVertical
                    val leftBar = progressBinding.leftBar
                    val rightBar = progressBinding.rightBar
                    val leftPoint = progressBinding.leftPoint
                    val rightPoint = progressBinding.rightPoint
                    // Whether the bar on the far side of the end point stays visible
                    val showOppositeBar: Boolean
                    // On a rising day the right point is always shown. The left end depends on
                    // afterPercent and the vertical-ending flag.
                    if (isPositive) {
                        rightPoint.setBackgroundResource(R.drawable.instrument_overview_progress_circle_point_positive)
                        rightBar.setVisibility(0)
                        rightBar.setBackgroundResource(R.color.instrument_overview_progress_positive_left)
                        barView.setBackgroundResource(R.drawable.instrument_overview_progress_gradient_positive)
                        // If space remains after the bar and the ending is not vertical, the left
                        // point becomes an arrow with no bar beside it.
                        if (afterPercent > 0.0f && !flag) {
                            leftPoint.setBackgroundResource(R.drawable.instrument_overview_progress_arrow_positive)
                            leftBar.setVisibility(8)
                            showOppositeBar = false
                        } else if (afterPercent != 0.0f || flag) {
                            if (flag) {
                                leftBar.setVisibility(8)
                                leftPoint.setBackgroundResource(R.drawable.instrument_overview_progress_vertical_positive)
                            }
                            showOppositeBar = false
                        } else {
                            leftPoint.setBackgroundResource(R.drawable.instrument_overview_progress_circle_point_end_positive)
                            leftBar.setBackgroundResource(R.color.instrument_overview_progress_positive_right)
                            showOppositeBar = true
                        }
                    } else {
                        // A falling day mirrors the rising branch: the left point is always shown,
                        // and beforePercent together with the flag decides the right end.
                        barView.setBackgroundResource(R.drawable.instrument_overview_progress_gradient_negative)
                        leftBar.setVisibility(0)
                        leftBar.setBackgroundResource(R.color.instrument_overview_progress_negative_right)
                        leftPoint.setBackgroundResource(R.drawable.instrument_overview_progress_circle_point_negative)
                        if (beforePercent > 0.0f && !flag) {
                            rightPoint.setBackgroundResource(R.drawable.instrument_overview_progress_arrow_negative)
                            rightBar.setVisibility(8)
                            showOppositeBar = false
                        } else if (beforePercent != 0.0f || flag) {
                            if (flag) {
                                rightBar.setVisibility(8)
                                rightPoint.setBackgroundResource(R.drawable.instrument_overview_progress_vertical_negative)
                            }
                            showOppositeBar = false
                        } else {
                            rightPoint.setBackgroundResource(R.drawable.instrument_overview_progress_circle_point_start_negative)
                            rightBar.setBackgroundResource(R.color.instrument_overview_progress_negative_left)
                            showOppositeBar = true
                        }
                    }
                    // These calls set the final visibility of every bar part, overriding the
                    // visibility set above. With isOnlyPoint, only the anchor point stays visible,
                    // plus the opposite bar when showOppositeBar is true.
                    val isOnlyPoint = barState.isOnlyPoint
                    if (isPositive) {
                        rightBar.setVisibility(if (isOnlyPoint) 8 else 0)
                        leftBar.setVisibility(if (showOppositeBar) 0 else 8)
                        barView.setVisibility(if (isOnlyPoint) 8 else 0)
                        leftPoint.setVisibility(if (isOnlyPoint) 8 else 0)
                        rightPoint.setVisibility(0)
                    } else {
                        leftBar.setVisibility(if (isOnlyPoint) 8 else 0)
                        rightBar.setVisibility(if (showOppositeBar) 0 else 8)
                        barView.setVisibility(if (isOnlyPoint) 8 else 0)
                        rightPoint.setVisibility(if (isOnlyPoint) 8 else 0)
                        leftPoint.setVisibility(0)
                    }
                } else {
                    componentInstrumentProgress.setVisibility(8)
                }
                // The container is hidden only when min and max render equal and no bar is shown,
                // so an empty row is not left behind.
                statisticsBinding.progressContainer.setVisibility(
                    if (statisticsBinding.firstValueView.getText() ==
                        statisticsBinding.secondValueView.getText() && barState !is BarState.Visible2
                    ) 8 else 0
                )
                componentChart.setVisibility(0)
            } else {
                componentChart.setVisibility(8)
            }
            // Any success, including one with a hidden chart state, clears the error view.
            fragment.binding.dailyStatisticsError.root.setVisibility(8)
        }
        // A Failure wrapped in the result hides the statistics block and shows the error view.
        if (value.value is LoadResult.Failure) {
            fragment.binding.dailyStatisticsView.setVisibility(8)
            fragment.binding.dailyStatisticsError.root.setVisibility(0)
        }
    }
}
