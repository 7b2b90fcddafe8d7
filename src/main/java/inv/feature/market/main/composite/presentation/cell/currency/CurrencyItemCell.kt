/*
 * Shows one currency row: the index name, the price with an up or down arrow, and a divider.
 * createBinding checks the three child views. bind2 hides the whole row when the ticker is empty
 * and falls back to the ticker when the name is empty. It shows "-" when both price and price
 * change are null or zero, and otherwise shows the price formatted with the ruble symbol. It then
 * sets the divider, the accessibility text and the click listener. isSameItem compares only the
 * currency values.
 */
package inv.feature.market.main.composite.presentation.cell.currency

import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding

import accessibility.formatForAccessibility
import bindings.CurrencyItemBinding
import app.cells.BindableItem
import app.click2.ClickDispatcher
import app.cms.IndexCurrencyVO
import numbers.DecimalUtils
import androidx.viewbinding.ViewBindings

import inv.network.entity.currency.CurrencyType
import inv.network.entity.currency.currencySymbol

import ru.melrano.investor.R

import unnamed.CommonUtils2
import views.ViewFinder

class CurrencyItemCell(val currency: IndexCurrencyVO, private val isLast: Boolean) :
    BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.currency_item_cell

    override fun createBinding(root: View): ViewBinding {
        val layout = root as ConstraintLayout
        // id tracks the view being looked up, so the exception names the first one missing, for
        // example text_price if only the price view is absent.
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(root, R.id.divider)
        if (divider != null) {
            id = R.id.text_index_name
            val indexName = ViewBindings.findChildViewById(root, R.id.text_index_name) as TextView?
            if (indexName != null) {
                id = R.id.text_price
                val price = ViewBindings.findChildViewById(root, R.id.text_price) as TextView?
                if (price != null) {
                    // The ConstraintLayout root fills two slots of the binding, the root and the
                    // click area used in bind2.
                    return CurrencyItemBinding(layout, layout, divider, indexName, price)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (this::class.java != other::class.java) return false
        other as CurrencyItemCell

        // Only currency equality matters here, so two cells with equal currencies match even if
        // their isLast flags differ.
        if (currency != other.currency) return false

        return true
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val binding = viewBinding as CurrencyItemBinding

        with(binding) {
            root.isVisible = currency.ticker.isNotEmpty()
            // An empty name falls back to the ticker; a name of "" with ticker "ABC" shows "ABC".
            indexName.text = currency.name.ifEmpty { currency.ticker }
            with(price) {
                // Both values must be null or zero to show the dash; a zero price with a nonzero
                // change still goes through formatting.
                if (DecimalUtils.isNullOrZero(currency.price) && DecimalUtils.isNullOrZero(currency.priceDiff)) {
                    text = "-"
                    // The arrow is cleared here so a recycled view does not keep one from an
                    // earlier bind.
                    setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                } else {
                    // The ruble symbol is appended whatever the currency.
                    text = CommonUtils2.formatNumber(currency.price, 2, 0, false) + " " +
                        CurrencyType.RUB.currencySymbol
                    // Only a negative priceDiff picks the decrease icon; any other value,
                    // including zero, shows the increase icon.
                    val descDrawable =
                        if (DecimalUtils.isNegative(currency.priceDiff)) R.drawable.ic_decrease
                        else R.drawable.ic_increase
                    setCompoundDrawablesWithIntrinsicBounds(descDrawable, 0, 0, 0)
                }
            }

            // The last item keeps its place but hides the divider.
            divider.visibility = if (isLast) View.INVISIBLE else View.VISIBLE
            // The description is built after the price text is set, so it reads either "-" or the
            // formatted price after the ticker.
            val currencyDescription =
                formatForAccessibility(currency.ticker) + " " + price.text.toString()
            root.contentDescription = currencyDescription
            // The click listener is attached to the click area, which is the same view as the row
            // root, and receives this cell.
            clickArea.setOnClickListener(ClickDispatcher(this@CurrencyItemCell, 9))
        }
    }
}
