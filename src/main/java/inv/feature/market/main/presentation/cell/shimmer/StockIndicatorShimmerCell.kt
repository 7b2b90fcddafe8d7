/*
 * Shimmer placeholder cell for the stock indicator list. createBinding checks that three dividers
 * and four indicator TextViews exist in the inflated layout before it wraps the ShimmerFrameLayout
 * root. bind2 leaves the views untouched, and isSameItem treats every instance of this class as
 * the same item.
 */
package inv.feature.market.main.presentation.cell.shimmer

import android.view.View
import android.widget.TextView
import app.ui.bindings3.ShimmerListBinding
import cells.BindingCell
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class StockIndicatorShimmerCell : BindingCell<ShimmerListBinding>(0) {
    override val layoutId: Int = R.layout.stock_indicator_shimmer_cell

    override fun bind2(viewBinding: ShimmerListBinding, position: Int) {
    }

    /**
     * Any two instances of this class match, so a new placeholder that takes the place of an old
     * one counts as the same item. An item of another class never matches.
     */
    override fun isSameItem(other: app.cells.BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        return true
    }

    override fun createBinding(view: View): ShimmerListBinding {
        // Every divider and indicator of the layout must be present
        var id = R.id.first_divider
        // The checks run in a fixed order that differs from the numbering in the names:
        // fourth_indicator is checked right after first_indicator. id always holds the view under
        // test, so the exception names the first child found missing.
        if (ViewBindings.findChildViewById<View>(view, R.id.first_divider) != null) {
            id = R.id.first_indicator
            if (ViewBindings.findChildViewById<TextView>(view, R.id.first_indicator) != null) {
                id = R.id.fourth_indicator
                if (ViewBindings.findChildViewById<TextView>(view, R.id.fourth_indicator) != null) {
                    id = R.id.second_divider
                    if (ViewBindings.findChildViewById<View>(view, R.id.second_divider) != null) {
                        id = R.id.second_indicator
                        if (ViewBindings.findChildViewById<TextView>(view, R.id.second_indicator) != null) {
                            id = R.id.third_divider
                            if (ViewBindings.findChildViewById<View>(view, R.id.third_divider) != null) {
                                id = R.id.third_indicator
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.third_indicator) != null) {
                                    return ShimmerListBinding(view as ShimmerFrameLayout)
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
