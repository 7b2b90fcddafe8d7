/*
 * Placeholder row that shows the shimmer layout, whose root must be a ShimmerFrameLayout; it holds
 * no data and binds nothing.
 */
package inv.feature.feed.coreui.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import app.view.holders.ShimmerHolder
import ru.melrano.investor.R

internal class FeedEntryShimmerCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_coreui_cell_entry_shimmer

    override fun createBinding(view: View): ViewBinding = ShimmerHolder(view as ShimmerFrameLayout)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as ShimmerHolder
    }

    /**
     * Any two FeedEntryShimmerCell instances count as the same item, since no field exists that
     * could tell them apart.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other.javaClass) {
            return false
        }

        return true
    }
}
