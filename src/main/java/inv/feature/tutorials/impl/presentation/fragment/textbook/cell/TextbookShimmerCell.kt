/*
 * A list cell that shows only the shimmer placeholder layout. createBinding checks that the three
 * placeholder children exist, in order. It then wraps the ShimmerFrameLayout root, and bind2 has
 * no data to set.
 */
package inv.feature.tutorials.impl.presentation.fragment.textbook.cell

import android.view.View
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import app.lesson.binding.ShimmerPlaceholderBinding
import androidx.viewbinding.ViewBindings
import ru.melrano.investor.R

class TextbookShimmerCell : BindableItem<ShimmerPlaceholderBinding>(0) {

  override fun getLayoutRes(): Int = R.layout.item_textbook_topic_with_progress_shimmer

  /**
   * Left empty because every part of the placeholder comes from the layout.
   */
  override fun bind2(binding: ShimmerPlaceholderBinding, position: Int) {
  }

  /**
   * The children are only checked for presence, the binding keeps just the root, and the root must
   * be a ShimmerFrameLayout.
   */
  override fun createBinding(view: View): ShimmerPlaceholderBinding {
    // the id of the first missing child ends up in the error message
    var id = R.id.shimmer_image
    if (ViewBindings.findChildViewById<View>(view, R.id.shimmer_image) != null) {
      id = R.id.shimmer_item_subtitle
      if (ViewBindings.findChildViewById<View>(view, R.id.shimmer_item_subtitle) != null) {
        id = R.id.shimmer_item_title
        if (ViewBindings.findChildViewById<View>(view, R.id.shimmer_item_title) != null) {
          return ShimmerPlaceholderBinding(view as ShimmerFrameLayout)
        }
      }
    }
    val resourceName = view.resources.getResourceName(id)
    throw NullPointerException("Missing required view with ID: " + resourceName)
  }
}
