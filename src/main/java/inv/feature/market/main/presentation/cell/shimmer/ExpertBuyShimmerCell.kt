/*
 * Placeholder cell that shows a shimmer layout while expert buy content loads. The binding wraps
 * the inflated ShimmerFrameLayout root, and bind2 binds nothing for any position.
 */
package inv.feature.market.main.presentation.cell.shimmer

import android.view.View
import app.ui.bindings3.ShimmerFrameBinding
import cells.BindingCell
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class ExpertBuyShimmerCell : BindingCell<ShimmerFrameBinding>(0) {
    override val layoutId: Int = R.layout.expert_buy_shimmer_cell

    override fun bind2(viewBinding: ShimmerFrameBinding, position: Int) = Unit

    override fun createBinding(view: View): ShimmerFrameBinding {
        // Every placeholder view of the layout must be present
        var id = R.id.view
        if (ViewBindings.findChildViewById<View>(view, R.id.view) != null) {
            id = R.id.view2
            if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                return ShimmerFrameBinding(view as ShimmerFrameLayout)
            }
        }
        // Reached when view or view2 is absent. id holds the first missing one, and its resource
        // name goes into the thrown exception.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
