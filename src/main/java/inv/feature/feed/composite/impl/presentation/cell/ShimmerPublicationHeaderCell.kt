/*
 * Supplies a loading placeholder for a publication header. It holds no data, so bind2 leaves the
 * inflated views as they are.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ex.binding.ShimmerLoaderBinding
import ru.melrano.investor.R

class ShimmerPublicationHeaderCell : BindableItem<ShimmerLoaderBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_shimmer_publication_header_cell

    override fun createBinding(view: View): ShimmerLoaderBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root view must be a ShimmerFrameLayout, or this cast throws ClassCastException.
        return ShimmerLoaderBinding(view as ShimmerFrameLayout)
    }

    override fun bind2(viewBinding: ShimmerLoaderBinding, position: Int) {
    }

}
