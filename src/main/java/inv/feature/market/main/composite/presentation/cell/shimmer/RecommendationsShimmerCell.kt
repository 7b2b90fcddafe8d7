/*
 * Provides a shimmering placeholder for recommendations, whose layout must contain five child
 * views with ids view through view5. createBinding checks them in that order with plain View
 * lookups, so any view type passes. It returns a binding over the root ShimmerFrameLayout alone,
 * and bind2 applies nothing.
 */
package inv.feature.market.main.composite.presentation.cell.shimmer

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.RecommendationsShimmerBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import views.ViewFinder

internal class RecommendationsShimmerCell :
    BindableItem<RecommendationsShimmerBinding>() {

    override fun getLayoutRes(): Int = R.layout.recommendations_shimmer_cell

    override fun createBinding(view: View): RecommendationsShimmerBinding {
        // Tracks the id of the first child view that could not be found
        var missingId = R.id.view
        if (ViewBindings.findChildViewById<View>(view, R.id.view) != null) {
            missingId = R.id.view2
            if (ViewBindings.findChildViewById<View>(view, R.id.view2) != null) {
                missingId = R.id.view3
                if (ViewBindings.findChildViewById<View>(view, R.id.view3) != null) {
                    missingId = R.id.view4
                    if (ViewBindings.findChildViewById<View>(view, R.id.view4) != null) {
                        missingId = R.id.view5
                        if (ViewBindings.findChildViewById<View>(view, R.id.view5) != null) {
                            // A root that is not a ShimmerFrameLayout throws ClassCastException
                            // here, even after all five checks pass.
                            return RecommendationsShimmerBinding(view as ShimmerFrameLayout)
                        }
                    }
                }
            }
        }
        // Example: with view2 missing, missingId is view2 and the later ids are never looked up.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(viewHolder: RecommendationsShimmerBinding, position: Int) {}
}
