/*
 * Shows a loading placeholder whose root is a ShimmerFrameLayout. It carries no data, so bind2
 * does nothing and any two shimmer cells count as the same item.
 */
package inv.feature.infoservice.sollevel.impl.presentation.cell

import android.view.View
import app.ui.binding3.ShimmerLoadingBinding
import app.cells.BindableItem
import com.facebook.shimmer.ShimmerFrameLayout
import ru.melrano.investor.R

class ThematicSelectionShimmerCell : BindableItem<ShimmerLoadingBinding>(0) {

    override fun getLayoutRes() = R.layout.analytic_selection_thematic_shimmer_item

    override fun createBinding(itemView: View): ShimmerLoadingBinding {
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        val layout = itemView as ShimmerFrameLayout
        return ShimmerLoadingBinding(layout)
    }

    override fun bind2(viewBinding: ShimmerLoadingBinding, position: Int) = Unit

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        // With no fields to compare, any other ThematicSelectionShimmerCell matches.
        return true
    }

}
