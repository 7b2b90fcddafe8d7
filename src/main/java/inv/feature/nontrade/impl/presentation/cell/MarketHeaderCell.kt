/*
 * Shows a market header row with a name and a checkmark, and serves as the MarketProvider for that
 * row. createBinding requires the checkmark and name views, and bind2 sets them from the
 * MarketPickerVO. getMarket and isClickable report the market and its clickability to code that
 * reads MarketProvider.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.MarketHeaderHolder
import inv.util.instruments.MarketType
import chart.data2.MarketPickerVO
import chart.data2.MarketProvider
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

/**
 * Элемент сепаратора рынков
 */
internal class MarketHeaderCell(
    private val item: MarketPickerVO,
) : BindableItem<ViewBinding>(0), MarketProvider {
    private val layoutId = R.layout.cell_market_header
    private val checkable = true
    /**
     * Taken from the item once, at construction.
     */
    private val marketType = item.marketType

    override fun createBinding(view: View): ViewBinding {
        // id of the last looked-up view, reported if that view is missing
        var id = R.id.market_header_checked
        val checkedView = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.market_header_checked)
        if (checkedView != null) {
            id = R.id.market_header_name
            val nameView = ViewBindings.findChildViewById<TextView>(view, R.id.market_header_name)
            if (nameView != null) {
                return MarketHeaderHolder(nameView, checkedView, view as ConstraintLayout)
            }
        }
        // Example: if the name view is missing, id was last set to market_header_name and the
        // message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        with(binding as MarketHeaderHolder) {
            checkedView.visibility = if (item.isChecked) View.VISIBLE else View.GONE
            // A null marketName leaves the name view's text unchanged.
            item.marketName?.let { nameView.setText(it) }
        }
    }

    override fun getLayoutRes(): Int = layoutId

    /**
     * Always true for this cell.
     */
    override fun isClickable(): Boolean = checkable

    override fun getMarket(): MarketType = marketType
}
