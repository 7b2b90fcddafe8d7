/*
 * A placeholder header shown in place of real content that has no data to bind. Creating the
 * binding only checks that the shimmer layout has its text child and then wraps the root.
 */
package inv.feature.portfolio.coreui.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import holders.ShimmerHolder
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class HeaderShimmerCell : BindableItem<ShimmerHolder>() {

    override fun getLayoutRes(): Int = R.layout.portfolio_cell_shimmer_header

    override fun createBinding(view: View): ShimmerHolder {
        // The shimmer layout must contain its placeholder text view
        val shimmerText: View? = ViewBindings.findChildViewById(view, R.id.tv_shimmer)
        // A layout without tv_shimmer fails at once, and the message names the missing resource.
        if (shimmerText == null) {
            val resourceName = view.resources.getResourceName(R.id.tv_shimmer)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        // The root of the layout must itself be a ShimmerFrameLayout, or the cast throws.
        return ShimmerHolder(view as ShimmerFrameLayout)
    }

    override fun bind2(viewBinding: ShimmerHolder, position: Int) = Unit
}
