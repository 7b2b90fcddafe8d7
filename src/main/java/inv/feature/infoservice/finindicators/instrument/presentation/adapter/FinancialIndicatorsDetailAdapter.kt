/*
 * Shows one instrument's financial indicators as a list with three row kinds: a period row with
 * its value and change, a bar chart, and a hint naming the value unit. Delegates registered in
 * init choose the holder by testing the item's type. The chart holder turns the bar map into
 * entries and derives Y bounds from the smallest and largest values. It gives both axes the same
 * bounds, adds limit lines at the extremes and at zero, and installs HatBarRenderer. After the
 * normal bars are drawn, HatBarRenderer paints a coloured cap on the outer end of each bar and a
 * short tick under the x axis.
 */
package inv.feature.infoservice.finindicators.instrument.presentation.adapter

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import chart.data.BarData
import chart.data.BarDataSet

import databinding.FinindicatorsInstrumentItemChartBinding
import databinding.FinindicatorsInstrumentItemChartHintBinding
import databinding.FinindicatorsInstrumentItemPeriodBinding

import app.recycler.BaseViewHolder
import app.recycler.FunctionalAdapterDelegate

import formatters.BarXAxisFormatter

import indicators.DetailItem
import indicators.IndicatorChartViewState
import indicators.ValueTypeItem
import indicators.valueTypeSuffix

import inv.charts.charts.BarChart
import inv.feature.infoservice.elrano.instrument.presentation.adapter.ChartTouchListener
import inv.charts.component.LimitLine
import inv.charts.component.XAxis
import inv.charts.data.BarEntry
import inv.coreui.adapter.BaseAdapter
import inv.feature.infoservice.finindicators.api.domain.model.ValueType
import inv.feature.infoservice.finindicators.instrument.presentation.model.IndicatorPeriodViewState

import java.math.BigDecimal
import java.text.NumberFormat

import kotlin.math.abs

import renderer.BarChartRenderer

import ru.melrano.investor.R

import themes.themeAttr

class FinancialIndicatorsDetailAdapter : BaseAdapter<DetailItem>() {

    /**
     * Each delegate pairs a view factory with a type test, so the row kind comes from which test
     * matches the item.
     */
    init {
        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    PeriodViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.elrano_instrument_item_period, parent, false)
                    )
                },
                { item: Any? -> item is IndicatorPeriodViewState }
            )
        )

        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    BarChartViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.elrano_instrument_item_chart, parent, false)
                    )
                },
                { item: Any? -> item is IndicatorChartViewState }
            )
        )

        addDelegate(
            FunctionalAdapterDelegate(
                { parent: ViewGroup ->
                    ValueTypeViewHolder(
                        LayoutInflater.from(parent.context)
                            .inflate(R.layout.elrano_instrument_item_chart_hint, parent, false)
                    )
                },
                { item: Any? -> item is ValueTypeItem }
            )
        )
    }

    class PeriodViewHolder(view: View) : BaseViewHolder<IndicatorPeriodViewState>(view) {

        private val binding = FinindicatorsInstrumentItemPeriodBinding.bind(view)
        private val resources = itemView.resources

        override fun bindItem(item: IndicatorPeriodViewState): Unit = with(binding) {
            tvFinancialIndicatorsPeriod.text = item.period

            with(tvFinancialIndicatorsForecast) {
                if (item.isForecast) {
                    text = root.resources.getString(R.string.financial_indicators_forecast)
                }
                isVisible = item.isForecast
            }

            // Any exception while formatting or looking up the suffix gives null, and the row then
            // shows valueMessage. For example, 12.500 is stripped to 12.5, formatted in the
            // default locale, and the suffix for its valueType is appended.
            val number = runCatching {
                item.value
                    ?.stripTrailingZeros()
                    ?.run { NumberFormat.getNumberInstance().format(this) }
                    ?.plus(valueTypeSuffix(resources, item.valueType))
            }.getOrNull()

            val value = number ?: item.valueMessage

            tvFinancialIndicatorsValue.text = value

            tvFinancialIndicatorsDeltaValue.run {
                isVisible = item.isVisibleDelta

                if (item.isVisibleDelta) {
                    // Only values above zero get a "+" sign. Zero gets no sign, and negatives get
                    // the formatter's minus. The minimum number of fraction digits is the stripped
                    // scale, so 1.50 has scale 1 and prints as "+1.5". With no deltaValue, the
                    // text falls back to deltaMessage and then to the short unknown string.
                    text = item.deltaValue?.run {
                        val suffix = valueTypeSuffix(root.resources, item.deltaValueType)

                        buildString {
                            if (this@run > BigDecimal.ZERO) {
                                append("+")
                            }
                            append(NumberFormat.getNumberInstance().apply { minimumFractionDigits = this@run.stripTrailingZeros().scale() }.format(this@run))
                            append(suffix)
                        }
                    } ?: item.deltaMessage ?: this@PeriodViewHolder.context.getString(R.string.unknown_value_short)
                }
            }
        }
    }

    class BarChartViewHolder(view: View) : BaseViewHolder<IndicatorChartViewState>(view) {

        private val binding = FinindicatorsInstrumentItemChartBinding.bind(view)

        private val xAxisLineColor = themeAttr(R.attr.chartBarXAxisLineColor, context)
        private val barColor = themeAttr(R.attr.chartBarColor, context)
        private val xAxisValueColor = themeAttr(R.attr.chartBarXAxisValueColor, context)

        private val axisLabelColor = themeAttr(R.attr.chartAxisLabelColor, context)

        private val paddingSmall = context.resources.getDimension(R.dimen.ds_padding_small)
        private val paddingXxsmall = context.resources.getDimension(R.dimen.ds_padding_xxsmall)

        private val barWidth = context.resources.getDimension(R.dimen.elrano_instrument_bar_width)
        private val gridDashLength = context.resources.getDimension(R.dimen.elrano_instrument_chart_grid_dash_length)
        private val labelOffset = context.resources.getDimension(R.dimen.elrano_instrument_chart_label_offset)

        @SuppressLint("ClickableViewAccessibility")
        override fun bindItem(item: IndicatorChartViewState) {
            val chart = binding.root

            // number of bars visible in the chart at once
            val entryCount = 7

            // Keys are sorted as strings before they are parsed. Entries whose key is not a number
            // or whose value is null are dropped.
            val entries = item.bars
                .toSortedMap()
                .mapNotNull { (key, value) ->
                    val x = key.toFloatOrNull()
                    val y = value?.toFloat()

                    if (x != null && y != null) {
                        BarEntry(x, y)
                    } else {
                        null
                    }
                }

            // Both ranges come out as 0 to 0 when no entry survives.
            val (minY, maxY) = entries
                .map { it.y }
                .computeRange()

            val (minX, maxX) = entries
                .map { it.x }
                .computeRange()

            chart.setScaleEnabled(false)

            // Since min never exceeds max, exactly one branch runs. For example, all-positive bars
            // with max 200 give bounds 0 to 220. All-negative bars with min -50 give -60 to 5.
            // Mixed bars from -20 to 80 give (-100*0.2-20) = -40 up to (100*0.1+80) = 90.
            when {
                minY >= 0 && maxY >= 0 -> {
                    setAxisMin(0f)
                    setAxisMax(maxY * 0.1f + maxY)
                }

                minY < 0 && maxY < 0 -> {
                    setAxisMin(minY * 0.2f + minY)
                    setAxisMax(abs(minY) * 0.1f + 0f)
                }

                minY < 0 && maxY >= 0 -> {
                    setAxisMin((minY - maxY) * 0.2f + minY)
                    setAxisMax((maxY - minY) * 0.1f + maxY)
                }
            }

            // A new renderer is created on every bind, which picks up the current theme colours.
            chart.renderer = HatBarRenderer(chart, xAxisLineColor)

            chart.setExtraLeftOffset(0f)
            chart.setExtraTopOffset(paddingSmall)
            chart.setExtraRightOffset(0f)
            chart.setExtraBottomOffset(paddingXxsmall)

            // The listener works on the chart's own touch matrix, so drags move the same viewport
            // that moveViewToX sets later.
            chart.setOnTouchListener(
                ChartTouchListener(
                    chart,
                    chart.viewPortHandler.touchMatrix
                )
            )

            with(chart.xAxis) {
                isEnabled = true
                position = XAxis.XAxisPosition.BOTTOM
                axisLineColor = xAxisLineColor
                granularity = 1f
                valueFormatter = BarXAxisFormatter(maxX, minX)
                setDrawGridLines(false)
                textSize = 12f
                textColor = axisLabelColor
                yOffset = labelOffset

                // This counts the x slots between the first and last bar. For example, x values
                // 2019 to 2022 give 4 slots, so spaceMin becomes 3/2 + 0.5 = 2.0, which centres
                // the four bars in seven slots.
                val xEntryCount = maxX - minX + 1

                if (xEntryCount < entryCount) {
                    // pads the axis start when there are fewer bars than visible slots
                    spaceMin = (entryCount - xEntryCount) / 2f + 0.5f
                }
            }

            chart.axisRight.run {
                isEnabled = true
                setDrawLabels(false)
                setDrawGridLines(false)
                setDrawAxisLine(false)
                // Lines from an earlier bind of this holder are dropped first.
                limitLines.clear()

                // The dashed line at maxY is skipped when maxY is zero. The dashed line at minY is
                // skipped when it would duplicate maxY or lie on zero. A solid zero line is added
                // only when some bar is negative.
                val isRightLimitLineVisible = maxY != 0f
                val isLeftLimitLineVisible = minY != maxY && minY != 0f

                if (isRightLimitLineVisible) {
                    addLimitLine(
                        LimitLine(maxY).apply {
                            isEnabled = true
                            enableDashedLine(gridDashLength, gridDashLength, 0f)
                            lineColor = xAxisLineColor
                        }
                    )
                }

                if (isLeftLimitLineVisible) {
                    addLimitLine(
                        LimitLine(minY).apply {
                            isEnabled = true
                            enableDashedLine(gridDashLength, gridDashLength, 0f)
                            lineColor = xAxisLineColor
                        }
                    )
                }

                if (minY < 0f) {
                    addLimitLine(
                        LimitLine(0f).apply {
                            isEnabled = true
                            lineColor = xAxisLineColor
                        }
                    )
                }
            }

            val set = BarDataSet(ArrayList(entries)).apply {
                color = barColor
                valueTextSize = 12f
                valueTextColor = xAxisValueColor
            }

            // This converts the bar width from pixels to x units by treating the screen width as
            // spanning the seven visible slots. For example, 24 px * 7 / 1080 px ≈ 0.156 of one
            // slot.
            val widthPixels = context.resources.displayMetrics.widthPixels
            val relativeBarWidth = barWidth * entryCount / widthPixels

            val data = BarData(set).apply {
                // The label looks up the original BigDecimal by the integer x key, so it shows the
                // exact value rather than the float. If no key matches, it formats the float.
                setValueFormatter { value, entry, _, _ ->
                    item.bars[entry.x.toInt().toString()]
                        ?.let { NumberFormat.getNumberInstance().format(it) }
                        ?: NumberFormat.getNumberInstance().format(value)
                }

                barWidth = relativeBarWidth
            }

            chart.data = data

            // The viewport scrolls so that the largest x, the last bar, is in view.
            chart.moveViewToX(maxX)

            chart.animateY(500)

            // Setting the minimum and maximum to the same value, together with scaling turned off,
            // fixes the visible window at seven x units.
            chart.setVisibleXRangeMinimum(entryCount.toFloat())
            chart.setVisibleXRangeMaximum(entryCount.toFloat())
        }

        /**
         * Both axes share one scale, so lines placed on the right axis sit at the same heights as
         * the bars.
         */
        private fun setAxisMin(min: Float) {
            binding.root.axisLeft.axisMinimum = min
            binding.root.axisRight.axisMinimum = min
        }

        private fun setAxisMax(max: Float) {
            binding.root.axisLeft.axisMaximum = max
            binding.root.axisRight.axisMaximum = max
        }

        companion object Range {
            private const val DEFAULT_INDEX = 0

            /**
             * An empty list yields DEFAULT_INDEX as both min and max.
             */
            private fun List<Float>.computeRange(): Pair<Float, Float> {
                val min = minOrNull() ?: DEFAULT_INDEX.toFloat()
                val max = maxOrNull() ?: DEFAULT_INDEX.toFloat()

                return min to max
            }
        }
    }

    class ValueTypeViewHolder(view: View) : BaseViewHolder<ValueTypeItem>(view) {

        private val binding = FinindicatorsInstrumentItemChartHintBinding.bind(view)

        override fun bindItem(item: ValueTypeItem) {
            // Only these four types produce hint text. For any other type, the row is hidden and
            // collapsed to zero size through its layout params.
            val res = when (item.type) {
                ValueType.BILLION -> R.string.financial_indicators_type_billion
                ValueType.MILLION -> R.string.financial_indicators_type_million
                ValueType.TRILLION -> R.string.financial_indicators_type_trillion
                ValueType.CURRENCY -> R.string.financial_indicators_hint_currency
                else -> null
            }

            res?.let {
                val prefix = context.resources.getText(R.string.financial_indicators_hint_prefix)
                val suffix = context.resources.getText(it)
                val text = "$prefix $suffix"

                (binding.root as TextView).text = text
            } ?: let {
                // hidden by default
                (binding.root as TextView).isVisible = false
                (binding.root as TextView).layoutParams = RecyclerView.LayoutParams(0, 0)
            }
        }
    }

    /**
     * This renderer draws standard bars through its parent, then adds theme-coloured caps and
     * x-axis ticks. Colours and sizes are read once, from the chart's context.
     */
    class HatBarRenderer(
        private val chart: BarChart,
        lineColor: Int
    ) : BarChartRenderer(chart, chart.animator, chart.viewPortHandler) {

        private val hatColor: Int
        private val hatWidth: Float
        private val dashLength: Float
        private val hatPaint: Paint
        private val backgroundPaint: Paint
        private val linePaint: Paint

        init {
            val context = chart.context
            hatColor = themeAttr(R.attr.chartHatBarColor, context)
            val backgroundColor = themeAttr(R.attr.ds_colorBackground, context)
            hatWidth = context.resources.getDimensionPixelOffset(R.dimen.elrano_instrument_hat_width).toFloat()
            dashLength = context.resources.getDimensionPixelOffset(R.dimen.elrano_instrument_chart_grid_dash_length).toFloat()
            hatPaint = Paint()
            backgroundPaint = Paint().apply {
                color = backgroundColor
            }
            linePaint = Paint().apply {
                color = lineColor
                strokeWidth = 2f
            }
        }

        /**
         * The parent fills mBarBuffers with four floats per bar (left, top, right, bottom), so the
         * loop reads them in steps of 4, and entry j/4 is the matching bar.
         */
        override fun drawData(c: Canvas) {
            super.drawData(c)

            val data = mChart.barData
            val dataSetCount = data.dataSetCount
            for (i in 0 until dataSetCount) {
                val buffer = mBarBuffers[i]
                val maxHeight = c.height.toFloat()
                // This is the Y position just above the axis labels, found by subtracting the
                // label offset, the extra bottom offset and the label height from the canvas
                // height. The tick starts here.
                val xAxisBottom = maxHeight - chart.xAxis.yOffset - chart.extraBottomOffset - chart.xAxis.mLabelHeight

                // phaseX is truncated to Int, so no caps are drawn unless phaseX is at least 1.
                // The chart here only animates Y.
                for (j in 0 until buffer.buffer.size * mAnimator.phaseX.toInt() step 4) {
                    // Color of the hat
                    hatPaint.color = hatColor

                    val left = buffer.buffer[j]
                    val top = buffer.buffer[j + 1]
                    val right = buffer.buffer[j + 2]
                    val bottom = buffer.buffer[j + 3]

                    // fullHeight holds right minus left, so left plus offsetWidth is the bar's
                    // horizontal centre, where the tick is placed.
                    val fullHeight = right - left
                    val offsetWidth = fullHeight / 2f

                    val entry = data.dataSets[i].getEntryForIndex(j / 4) as BarEntry
                    val value = entry.y

                    // The cap goes on the end of the bar farthest from zero. For negative bars
                    // that is the bottom. A band of background colour follows, drawn toward zero
                    // with the same thickness. For example, with hatWidth 4 and a positive bar
                    // whose top is 100, the cap covers 100–104 and the gap covers 104–108.
                    if (value < 0) {
                        // Draw the hat
                        c.drawRect(left, bottom, right, bottom - hatWidth, hatPaint)
                        // Draw the gap below the hat in background color
                        c.drawRect(left, bottom - hatWidth, right, bottom - (hatWidth * 2), backgroundPaint)
                    } else {
                        // Draw the hat
                        c.drawRect(left, top, right, top + hatWidth, hatPaint)
                        // Draw the gap below the hat in background color
                        c.drawRect(left, top + hatWidth, right, top + (hatWidth * 2), backgroundPaint)
                    }

                    // The tick drops dashLength pixels below xAxisBottom at the bar centre, in the
                    // axis line colour passed in at construction.
                    c.drawLine(
                        /* startX = */ left + offsetWidth,
                        /* startY = */ xAxisBottom,
                        /* stopX = */ left + offsetWidth,
                        /* stopY = */ xAxisBottom + dashLength,
                        /* paint = */ linePaint
                    )
                }
            }
        }
    }
}
