/*
 * Shows a placeholder for an info field and toggles one child view by hasDivider. createBinding
 * checks that divider and left_text exist, then wraps the root LinearLayout and the divider. bind2
 * changes only visibility.
 */
package inv.feature.corpactionscoreui.presentation.shimmer

import android.view.View
import android.widget.LinearLayout
import ui.binding3.LinearFieldsBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class FensaVioInfoShimmerCell(
    val hasDivider: Boolean,
) : BindableItem<LinearFieldsBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_cell_info_field_shimmer

    override fun bind2(binding: LinearFieldsBinding, position: Int) {
        with(binding) {
            // GONE is used rather than INVISIBLE, so a cell without a divider gives that view no
            // space.
            contentView.setVisibility(if (hasDivider) View.VISIBLE else View.GONE)
        }
    }

    override fun createBinding(view: View): LinearFieldsBinding {
        // Fails with the id of the first missing child view.
        var missingId = R.id.divider
        // missingId is advanced before each lookup, so a missing left_text is reported as
        // left_text, not as divider.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.left_text
            if (ViewBindings.findChildViewById<View>(view, R.id.left_text) != null) {
                return LinearFieldsBinding(view as LinearLayout, divider)
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
