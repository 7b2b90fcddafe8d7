/*
 * Supplies a placeholder shimmer cell for the report creation screen. createBinding only checks
 * that the layout contains the left_text view, throwing with its resource name if it is absent,
 * and then wraps the root as a ShimmerFrameLayout. bind2 does nothing because the cell carries no
 * per-item data.
 */
package inv.feature.corpactionsreports.impl.presentation.creation.cell

import android.view.View
import app.cells.BindableItem
import app.ui.layout.ShimmerOnlyBinding
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class ReportCreationShimmerCell: BindableItem<ShimmerOnlyBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.report_creation_shimmer

    override fun createBinding(view: View): ShimmerOnlyBinding {
        if (ViewBindings.findChildViewById<View>(view, R.id.left_text) == null) {
            val resourceName = view.resources.getResourceName(R.id.left_text)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        return ShimmerOnlyBinding(view as ShimmerFrameLayout)
    }

    override fun bind2(viewBinding: ShimmerOnlyBinding, position: Int) = Unit
}
