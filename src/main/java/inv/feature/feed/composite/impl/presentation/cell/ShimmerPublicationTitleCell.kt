/*
 * Supplies a loading placeholder for a publication title. It holds no data, so bind2 leaves the
 * inflated views as they are.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ex.binding.ShimmerContentBinding
import ru.melrano.investor.R

class ShimmerPublicationTitleCell : BindableItem<ShimmerContentBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_shimmer_publication_title_cell

    override fun createBinding(view: View): ShimmerContentBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root view must be a ShimmerFrameLayout, or this cast throws ClassCastException.
        return ShimmerContentBinding(view as ShimmerFrameLayout)
    }

    override fun bind2(viewBinding: ShimmerContentBinding, position: Int) {
    }

}
