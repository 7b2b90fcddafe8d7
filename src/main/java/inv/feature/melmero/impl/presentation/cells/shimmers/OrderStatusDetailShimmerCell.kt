/*
 * Loading placeholder for an order status detail row whose only variable part is a divider.
 * createBinding checks divider, view1 and view2 and keeps the divider in the binding. isSameItem
 * compares the divider flag, and bind2 shows or hides the divider.
 */
package inv.feature.melmero.impl.presentation.cells.shimmers

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import ru.melrano.investor.R
import app.viewbinding.LinearLayoutViewBinding
import androidx.viewbinding.ViewBindings
import views.ViewFinder

internal class OrderStatusDetailShimmerCell(
    private val isDividerVisible: Boolean
) : BindableItem<LinearLayoutViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_order_status_detail_shimmer

    override fun createBinding(view: View): LinearLayoutViewBinding {
        // The message names the first missing view in the order divider, view1, view2.
        var id = R.id.divider
        val divider = ViewBindings.findChildViewById<View>(view, R.id.divider)
        if (divider != null) {
            id = R.id.view1
            if (ViewBindings.findChildViewById<View>(view, R.id.view1) != null) {
                id = R.id.view2
                if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                    // The divider is kept because bind2 changes it; view1 and view2 are only
                    // checked.
                    return LinearLayoutViewBinding(view as LinearLayout, divider)
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun isSameItem(other: BindableItem<*>) = when {
        other === this -> true
        other.javaClass != OrderStatusDetailShimmerCell::class.java -> false
        else -> (other as OrderStatusDetailShimmerCell).let {
            // Two placeholders with different divider flags are separate items.
            isDividerVisible == it.isDividerVisible
        }
    }

    override fun bind2(binding: LinearLayoutViewBinding, position: Int) {
        with(binding.divider) {
            // The divider uses GONE rather than INVISIBLE, so a hidden divider takes no space in
            // the row.
            visibility = View.VISIBLE.takeIf { isDividerVisible } ?: View.GONE
        }
    }
}
