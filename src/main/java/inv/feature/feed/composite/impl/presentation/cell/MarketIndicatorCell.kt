package inv.feature.feed.composite.impl.presentation.cell

import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.ViewCompat
import app.cells.BindableItem
import app.ui.scroll.bindText
import bindings.MarketIndicatorBinding
import fensavex.MarketIndicatorVO
import ru.melrano.investor.R
import themeutils.resolveColor

/**
 * One market indicator in a publication's horizontal list: its logo, title and last price, the
 * price's change in its change colour, and a row per indicator value, its name over its value in
 * that value's own colour.
 */
data class MarketIndicatorCell(
    private val data: MarketIndicatorVO,
) : BindableItem<MarketIndicatorBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_market_indicator_cell

    override fun createBinding(view: View) = MarketIndicatorBinding(
        view as LinearLayout,
        ViewCompat.requireViewById(view, R.id.logo),
        ViewCompat.requireViewById(view, R.id.title),
        ViewCompat.requireViewById(view, R.id.last_price),
        ViewCompat.requireViewById(view, R.id.last_price_change),
        ViewCompat.requireViewById(view, R.id.indicator_values),
    )

    override fun bind2(binding: MarketIndicatorBinding, position: Int) = with(binding) {
        logo.loadLogo(data.logoUrl, data.title.text, true)
        title.bindText(data.title)
        lastPrice.bindText(data.lastPrice)
        lastPriceChange.bindText(data.lastPriceChange)
        lastPriceChange.setTextColor(data.lastPriceTextAttr.resolveColor(requireContext()))
        // A reused view drops the rows of the indicator it showed before.
        values.removeAllViews()
        val inflater = LayoutInflater.from(values.context)
        for (value in data.indicatorValues) {
            val row = inflater.inflate(R.layout.feed_composite_market_indicator_value, values, false)
            ViewCompat.requireViewById<TextView>(row, R.id.indicator_value_name).bindText(value.text)
            ViewCompat.requireViewById<TextView>(row, R.id.indicator_value).run {
                bindText(value.value)
                setTextColor(value.valueTextAttr.resolveColor(requireContext()))
            }
            values.addView(row)
        }
    }
}
