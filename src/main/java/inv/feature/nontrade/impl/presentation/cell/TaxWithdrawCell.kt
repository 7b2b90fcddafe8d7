/*
 * Shows a tax withdrawal row whose text view runs the given click action. createBinding checks
 * four views in a fixed order and throws, naming the first one that is missing. Only the root and
 * the text view are kept in the binding.
 */
package inv.feature.nontrade.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.bindings.ConstraintTextBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import app.cells.BindableItem
import androidx.viewbinding.ViewBinding

internal class TaxWithdrawCell(
    private val click: () -> Unit
) : BindableItem<ViewBinding>(0) {
    private val layoutId = R.layout.cell_withdraw_tax

    override fun createBinding(view: View): ViewBinding {
        // id of the last looked-up view, reported if that view is missing
        var id = R.id.driver_tax
        // Checked only as a plain View, so any view type under this id passes.
        if (ViewBindings.findChildViewById<View>(view, R.id.driver_tax) != null) {
            id = R.id.withdraw_money_desc
            if (ViewBindings.findChildViewById<TextView>(view, R.id.withdraw_money_desc) != null) {
                id = R.id.withdraw_tax_icon
                if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.withdraw_tax_icon) != null) {
                    id = R.id.withdraw_tax_text
                    val textView = ViewBindings.findChildViewById<TextView>(view, R.id.withdraw_tax_text)
                    if (textView != null) {
                        return ConstraintTextBinding(view as ConstraintLayout, textView)
                    }
                }
            }
        }
        // Example: with driver_tax and the description present but no icon, id was last set to
        // withdraw_tax_icon and the message names it.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Only the text view gets the listener, so taps on the icon or the description do not call
     * click.
     */
    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as ConstraintTextBinding).textView.setOnClickListener { click() }
    }

    override fun getLayoutRes(): Int = layoutId
}
