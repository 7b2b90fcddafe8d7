/*
 * A placeholder list cell that inflates the shimmer layout, wraps its root in a binding and binds
 * no data.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic.cell

import android.view.View
import app.lesson.binding.ShimmerOverlayBinding
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R

class TopicLessonShimmerCell : BindableItem<ShimmerOverlayBinding>(0) {
  override fun getLayoutRes() = R.layout.item_topic_lesson_shimmer

  /**
   * The cast throws ClassCastException if the layout's root is not a ShimmerFrameLayout.
   */
  override fun createBinding(view: View) = ShimmerOverlayBinding(view as ShimmerFrameLayout)

  override fun bind2(viewBinding: ShimmerOverlayBinding, position: Int) = Unit
}
