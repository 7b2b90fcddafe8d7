/*
 * Shimmer placeholder cell for the recommendations block. It inflates its layout, checks that five
 * placeholder children exist, and wraps the ShimmerFrameLayout root in a binding. bind2 does
 * nothing, so every position looks the same.
 */
package inv.feature.market.main.presentation.cell.shimmer

import android.view.View
import app.ui.bindings3.ShimmerPlaceholderBinding
import cells.BindingCell
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

internal class RecommendationsShimmerCell : BindingCell<ShimmerPlaceholderBinding>(0) {
    override val layoutId: Int = R.layout.recommendations_shimmer_cell

    override fun bind2(viewBinding: ShimmerPlaceholderBinding, position: Int) = Unit

    override fun createBinding(view: View): ShimmerPlaceholderBinding {
        // Every placeholder view of the layout must be present
        var id = R.id.view
        // Each check first moves id to the next view, so on failure id names the first missing
        // child. For example, if view3 is absent, the error reports view3, and view4 and view5 are
        // never looked up.
        if (ViewBindings.findChildViewById<View>(view, R.id.view) != null) {
            id = R.id.view2
            if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                id = R.id.view3
                if (ViewBindings.findChildViewById<View>(view, R.id.view3) != null) {
                    id = R.id.view4
                    if (ViewBindings.findChildViewById<View>(view, R.id.view4) != null) {
                        id = R.id.view5
                        if (ViewBindings.findChildViewById<View>(view, R.id.view5) != null) {
                            return ShimmerPlaceholderBinding(view as ShimmerFrameLayout)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }
}
