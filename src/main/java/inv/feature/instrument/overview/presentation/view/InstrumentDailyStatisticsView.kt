package inv.feature.instrument.overview.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import ex.binding.InstrumentDailyStatisticsBinding
import inv.design.components.header.DesignSectionHeader
import java.math.BigDecimal
import java.math.RoundingMode
import ru.melrano.investor.R

/**
 * The overview's day statistics block: the day's range with its progress bar, the opening, closing
 * and average prices and the volume. The overview's statistics collector fills it.
 */
class InstrumentDailyStatisticsView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    val binding: InstrumentDailyStatisticsBinding

    /** The currency of the prices shown last; the volume is told in it. */
    private var shownCurrencySymbol: String? = null

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.instrument_overview_layout_daily_statistics, this)
        binding = InstrumentDailyStatisticsBinding(
            this,
            find<DesignSectionHeader>(R.id.titleView),
            find<View>(R.id.progressContainer),
            find<TextView>(R.id.firstValueView),
            find<View>(R.id.firstDivider),
            find<InstrumentProgressView>(R.id.progressView),
            find<View>(R.id.secondDivider),
            find<TextView>(R.id.secondValueView),
            find<TextView>(R.id.openingView),
            find<TextView>(R.id.closingView),
            find<TextView>(R.id.averageView),
            find<TextView>(R.id.volumeView)
        )
    }

    private fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(this, id)
        ?: throw NullPointerException("Missing required view with ID: " + resources.getResourceName(id))

    /**
     * Shows a price with two decimals (comma as the separator) and its unit: percent for quotes in
     * percent, else the currency symbol. A missing price shows a dash.
     */
    fun setValueText(view: TextView, value: BigDecimal?, currencySymbol: String, isQuotesInPercent: Boolean) {
        if (value == null) {
            view.setText(R.string.instrument_overview_daily_dash)
            return
        }
        val number = value.setScale(2, RoundingMode.HALF_UP).toPlainString().replace('.', ',')
        val unit = if (isQuotesInPercent) "%" else currencySymbol
        if (!isQuotesInPercent) shownCurrencySymbol = currencySymbol
        view.text = "$number $unit"
    }

    /** The currency symbol the prices were shown in, or [default] before any price in a currency. */
    fun getCurrencySymbol(default: String): String = shownCurrencySymbol ?: default
}
