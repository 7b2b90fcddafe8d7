package inv.achart.period

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chart.ui.ChartPeriodAdapter
import ru.melrano.investor.R

/**
 * The chart's period and candle-size selector. The candle sizes are listed in the order the
 * candle dialog shows them; their ordinal is what the dialog hands back under "candle".
 */
class ChartPeriodView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    /** The selector's own views: the candle size it draws and the chart type switch. */
    class ViewBinding(@JvmField val tvName: TextView, @JvmField val ivAction: ImageView)

    private val recycler = RecyclerView(context).apply {
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    }

    val viewBinding = ViewBinding(
        TextView(context).apply {
            gravity = Gravity.CENTER
            contentDescription = context.getString(R.string.achart_name_select_candle_size)
        },
        ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER },
    )

    /** How the chart draws its prices; [selectedType] reads it. */
    var chartType: ChartType = ChartType.LINE
        set(value) {
            field = value
            bindActionIcon(viewBinding.ivAction, value)
        }

    val selectedType: ChartType get() = chartType

    var selectedPeriod: ChartPeriod = ChartPeriod.DAY
        private set

    var selectedSize: CandleSize = CandleSize.D1
        private set

    init {
        val row = LinearLayout(context)
        row.orientation = LinearLayout.HORIZONTAL
        row.gravity = Gravity.CENTER_VERTICAL
        val size = resources.getDimensionPixelSize(R.dimen.ds_icon_size_small) * 2
        row.addView(recycler, LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        row.addView(viewBinding.tvName, LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, size))
        row.addView(viewBinding.ivAction, LinearLayout.LayoutParams(size, size))
        addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        bindActionIcon(viewBinding.ivAction, chartType)
    }

    /** Lists the periods with [period] selected; [onPeriodSelected] gets each newly chosen one. */
    fun setup(isOtc: Boolean, period: ChartPeriod, onPeriodSelected: (ChartPeriod) -> Unit) {
        selectedPeriod = period
        recycler.adapter = ChartPeriodAdapter(!isOtc, period, context) { chosen ->
            selectedPeriod = chosen
            onPeriodSelected(chosen)
        }
    }

    fun setCandleSize(size: CandleSize) {
        selectedSize = size
        viewBinding.tvName.text = size.buttonText
    }

    fun setOnDropdownClickListener(listener: () -> Unit) {
        viewBinding.tvName.setOnClickListener { listener() }
    }

    fun getRecycler(): RecyclerView = recycler

    /** Offers both chart types under [anchor]; a choice is kept, drawn and handed to [onSelected]. */
    fun showPopupList(anchor: View, onSelected: (ChartType) -> Unit) {
        val popup = PopupMenu(context, anchor)
        ChartType.values().forEach { type -> popup.menu.add(0, type.ordinal, type.ordinal, type.titleRes) }
        popup.setOnMenuItemClickListener { item ->
            val type = ChartType.values()[item.itemId]
            chartType = type
            viewBinding.tvName.isVisible = type == ChartType.CANDLE
            onSelected(type)
            true
        }
        popup.show()
    }

    /** The chart's time spans, shortest first; lookup tables elsewhere are indexed by ordinal. */
    enum class ChartPeriod(@JvmField @StringRes val titleRes: Int, @JvmField @StringRes val descriptionRes: Int) {
        DAY(R.string.achart_period_day, R.string.achart_period_day_description),
        WEEK(R.string.achart_period_week, R.string.achart_period_week_description),
        MONTH(R.string.achart_period_month, R.string.achart_period_month_description),
        HALF_YEAR(R.string.achart_period_half_year, R.string.achart_period_half_year_description),
        YEAR(R.string.achart_period_year, R.string.achart_period_year_description),
        ALL(R.string.achart_period_all, R.string.achart_period_all_description);

        companion object {
            @JvmField
            val VALUES: Array<ChartPeriod> = values()

            /** The periods the selector offers: every span but the whole history. */
            @JvmField
            val DEFAULT_PERIODS: Array<ChartPeriod> = arrayOf(DAY, WEEK, MONTH, HALF_YEAR, YEAR)

            /** The extended selector adds the whole history. */
            @JvmField
            val EXTENDED_PERIODS: Array<ChartPeriod> = VALUES

            /** Over-the-counter candles come by day, week or month, so no intraday span. */
            @JvmField
            val otcPeriods: Array<ChartPeriod> = arrayOf(MONTH, HALF_YEAR, YEAR, ALL)
        }
    }

    /** How the prices are drawn. */
    enum class ChartType(@StringRes val titleRes: Int) {
        LINE(R.string.achart_chart_type_line),
        CANDLE(R.string.achart_chart_type_candle),
    }

    enum class CandleSize(@JvmField val buttonText: String, @JvmField @StringRes val description: Int) {
        M10("10м", R.string.achart_candle_size_m10),
        H1("1ч", R.string.achart_candle_size_h1),
        D1("1Д", R.string.achart_candle_size_d1),
        W1("1Н", R.string.achart_candle_size_w1),
        Mo1("1М", R.string.achart_candle_size_mo1);

        companion object {
            @JvmField
            val VALUES: Array<CandleSize> = values()

            /** The sizes offered in the candle dialog, one item each. */
            @JvmField
            val sizes: Array<CandleSize> = VALUES
        }
    }

    companion object {
        /** Shows the switch's icon for the chart type now drawn. */
        @JvmStatic
        fun bindActionIcon(icon: ImageView, type: ChartType) {
            icon.setImageResource(
                when (type) {
                    ChartType.LINE -> R.drawable.ds_ic_24_trending_up
                    ChartType.CANDLE -> R.drawable.ds_ic_24_bar_graph
                }
            )
            icon.contentDescription = icon.context.getString(type.titleRes)
        }
    }
}
