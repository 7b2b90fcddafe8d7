/*
 * Placeholder list cell that inflates the shimmer course layout and holds no data, so binding does
 * nothing.
 */
package inv.feature.tutorials.impl.presentation.fragment.course

import android.view.View
import app.cells.BindableItem
import app.lesson.binding.ShimmerLoaderBinding
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R

class ShimmerCourseItemCell() : BindableItem<ShimmerLoaderBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.shimmer_course_item

    override fun bind2(binding: ShimmerLoaderBinding, position: Int) = Unit

    /**
     * The cast throws if the root of the layout is not a ShimmerFrameLayout.
     */
    override fun createBinding(view: View): ShimmerLoaderBinding = ShimmerLoaderBinding(view as ShimmerFrameLayout)
}
