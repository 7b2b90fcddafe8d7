/*
 * Supplies a simple-text shimmer placeholder whose divider can be hidden. createBinding requires
 * divider, icon and text, in that order, and keeps the root LinearLayout and the divider. bind2
 * shows or hides that divider.
 */
package inv.feature.corpactionscoreui.presentation.shimmer

import android.view.View
import android.widget.LinearLayout
import ui.binding3.LinearContentBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal data class MelteNorSimpleTextShimmerCell(
    val hasDivider: Boolean = true,
) : BindableItem<LinearContentBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_simple_text_cell_shimmer

    override fun bind2(binding: LinearContentBinding, position: Int) {
        with(binding) {
            divider.setVisibility(if (hasDivider) View.VISIBLE else View.GONE)
        }
    }

    override fun createBinding(view: View): LinearContentBinding {
        // Fails with the id of the first missing child view.
        var missingId = R.id.divider
        // The divider is held in a variable because the binding keeps it, while icon and text are
        // only checked for presence.
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            missingId = R.id.icon
            if (ViewBindings.findChildViewById<View>(view, R.id.icon) != null) {
                missingId = R.id.text
                if (ViewBindings.findChildViewById<View>(view, R.id.text) != null) {
                    return LinearContentBinding(view as LinearLayout, divider)
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }
}
