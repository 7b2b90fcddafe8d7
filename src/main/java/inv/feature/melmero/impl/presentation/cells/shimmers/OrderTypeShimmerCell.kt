/*
 * Loading placeholder for an order type row with an optional divider. createBinding checks divider
 * and view1 to view3, keeping only the divider and the root LinearLayout in the binding.
 * isSameItem compares the divider flag, and bind2 applies it.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.LinearLayoutDividerBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class OrderTypeShimmerCell(
    private val isDividerVisible: Boolean
) : BindableItem<LinearLayoutDividerBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_type_shimmer

    override fun createBinding(view: View): LinearLayoutDividerBinding {
        // The exception names the first missing view in the order divider, view1, view2, view3; if
        // the divider and view1 are present but view2 is absent, it names view2.
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            id = R.id.view1
            if (ViewBindings.findChildViewById<View>(view, R.id.view1) != null) {
                id = R.id.view2
                if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                    id = R.id.view3
                    if (ViewBindings.findChildViewById<View>(view, R.id.view3) != null) {
                        return LinearLayoutDividerBinding(view as LinearLayout, divider)
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>) = when {
        other === this -> true
        other.javaClass != OrderTypeShimmerCell::class.java -> false
        else -> (other as OrderTypeShimmerCell).let {
            // Placeholders that differ only in the divider flag are distinct items.
            isDividerVisible == it.isDividerVisible
        }
    }

    override fun bind2(binding: LinearLayoutDividerBinding, position: Int) {
        with(binding.divider) {
            // A false flag makes the divider GONE, so it takes no space; a true flag makes it
            // VISIBLE.
            visibility = View.VISIBLE.takeIf { isDividerVisible } ?: View.GONE
        }
    }
}
