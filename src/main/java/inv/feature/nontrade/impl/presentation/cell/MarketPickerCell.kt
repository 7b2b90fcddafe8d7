package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import balance.BalanceByCurrencyVO
import app.bindings.MarketPickerHolder
import inv.util.instruments.MarketType
import chart.data2.MarketProvider
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

/**
 * Элемент для пикера рынков
 * @param item сущность, содержащая данные для отображения: иконка валюты для рынка, баланс этого рынка и т.п.
 * @param marketType тип рынка
 */
internal class MarketPickerCell(
    private val item: BalanceByCurrencyVO,
    private val marketType: MarketType,
) : BindableItem<ViewBinding>(0), MarketProvider {
    private val layoutId = R.layout.cell_market_picker
    private val checkable = true

    /**
     * The root must be a ConstraintLayout. The exception names the first required view that is not
     * found.
     */
    override fun createBinding(view: View): ViewBinding {
        // id of the last looked-up view, reported if that view is missing
        var id = R.id.market_picker_balance
        val balanceView = ViewBindings.findChildViewById<TextView>(view, R.id.market_picker_balance)
        if (balanceView != null) {
            id = R.id.market_picker_currency_icon
            val currencyIcon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.market_picker_currency_icon)
            if (currencyIcon != null) {
                return MarketPickerHolder(balanceView, currencyIcon, view as ConstraintLayout)
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        with(binding as MarketPickerHolder) {
            // The balance is shown as given, whatever validData says.
            balanceView.text = item.balance
            // A null icon clears whatever image the view already shows.
            item.icon?.let { currencyIcon.setImageResource(it) } ?: currencyIcon.setImageDrawable(null)
        }
    }

    override fun getLayoutRes(): Int = layoutId

    /**
     * Always reports checkable. The market comes from the constructor, not from item.
     */
    override fun isClickable(): Boolean = checkable

    override fun getMarket(): MarketType = marketType
}
