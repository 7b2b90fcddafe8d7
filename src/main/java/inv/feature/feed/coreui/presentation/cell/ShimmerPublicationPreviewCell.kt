/*
 * Loading placeholder for a publication preview: it inflates a shimmer layout and wraps its root
 * in a holder. bind2 sets nothing, so every instance looks the same.
 */
package inv.feature.feed.coreui.presentation.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import app.view.holders.ShimmerLoaderHolder
import ru.melrano.investor.R

class ShimmerPublicationPreviewCell : BindableItem<ShimmerLoaderHolder>(0) {

  override fun getLayoutRes(): Int {
    return R.layout.feed_coreui_shimmer_publication_preview_cell
  }

  override fun createBinding(view: View): ShimmerLoaderHolder {
    // The layout root must be a ShimmerFrameLayout, or this cast throws.
    return ShimmerLoaderHolder(view as ShimmerFrameLayout)
  }

  override fun bind2(viewBinding: ShimmerLoaderHolder, position: Int) {
    // Placeholder cell: nothing to bind
  }
}
