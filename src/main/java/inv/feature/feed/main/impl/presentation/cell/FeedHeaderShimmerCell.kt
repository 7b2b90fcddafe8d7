/*
 * Placeholder cell for the shimmer variant of the pinned card layout; it binds an ImageBinding and
 * fills in no data.
 */
package inv.feature.feed.main.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import ui.binding.ImageBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal class FeedHeaderShimmerCell : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int
        = R.layout.feed_main_pinned_card_shimmer

    override fun createBinding(view: View): ViewBinding {
        return ImageBinding.bind(view)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as ImageBinding
    }

    /**
     * Any two instances of this class count as the same item, because the cell carries no data to
     * compare.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false

        return true
    }
}
