/*
 * Shows one currency balance row with an icon, or a no-data text when the balance is not valid.
 * createBinding checks the layout's three views and keeps two of them in a BalanceHolder. bind2
 * then fills those two from the BalanceByCurrencyVO given at construction.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import balance.BalanceByCurrencyVO
import app.bindings.BalanceHolder
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

internal class BalanceByCurrencyCell(
    private val balanceItem: BalanceByCurrencyVO
) : BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_balance_by_currency

    override fun createBinding(view: View): ViewBinding {
        // id of the last looked-up view, reported if that view is missing
        var id = R.id.cell_balance_currency_icon
        val icon = ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.cell_balance_currency_icon)
        if (icon != null) {
            id = R.id.cell_balance_no_data_tv
            // This view is only checked for and is not kept in the holder, yet a layout without it
            // still fails.
            if (ViewBindings.findChildViewById<TextView>(view, R.id.cell_balance_no_data_tv) != null) {
                id = R.id.cell_balance_tv
                val textView = ViewBindings.findChildViewById<TextView>(view, R.id.cell_balance_tv)
                if (textView != null) {
                    return BalanceHolder(view as ConstraintLayout, icon, textView)
                }
            }
        }
        // Example: if the icon and the no-data view are present but the balance text view is
        // missing, the message names cell_balance_tv.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        with(binding as BalanceHolder) {
            // With validData false, the balance string is ignored and the no-data resource text
            // fills the same view.
            textView.text = if (balanceItem.validData)
                balanceItem.balance
            else
                textView.resources.getString(R.string.briritia_no_data)
            // A null icon clears whatever image the view already shows.
            balanceItem.icon?.let { icon.setImageResource(it) } ?: icon.setImageDrawable(null)
        }
    }

    override fun getLayoutRes(): Int = layoutId
}
