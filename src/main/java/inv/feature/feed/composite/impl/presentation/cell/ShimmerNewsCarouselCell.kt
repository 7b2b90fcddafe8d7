/*
 * Supplies a loading placeholder for the news carousel. It only inflates its layout and wraps the
 * root, so bind2 has nothing to set.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import app.cells.BindableItem
import ex.binding.LinearLayoutBinding
import ru.melrano.investor.R

class ShimmerNewsCarouselCell : BindableItem<LinearLayoutBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_shimmer_news_carousel_cell

    override fun createBinding(view: View): LinearLayoutBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root must be a LinearLayout, or this cast throws ClassCastException.
        return LinearLayoutBinding(view as LinearLayout)
    }

    override fun bind2(viewBinding: LinearLayoutBinding, position: Int) {
    }

}
