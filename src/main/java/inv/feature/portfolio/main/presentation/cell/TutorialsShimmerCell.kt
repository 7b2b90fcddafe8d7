/*
 * Item with nothing to bind: its layout root is wrapped in a LinearLayoutBinding, and bind2 only
 * casts the binding.
 */
package inv.feature.portfolio.main.presentation.cell

import android.view.View
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.ui.binding9.LinearLayoutBinding
import ru.melrano.investor.R

class TutorialsShimmerCell : BindableItem<ViewBinding>(0) {
    override fun getLayoutRes() = R.layout.portfolio_tutorial_shimmer_cell

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as LinearLayoutBinding
    }

    /**
     * Every TutorialsShimmerCell instance counts as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (other is TutorialsShimmerCell)

    override fun createBinding(view: View): ViewBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The cast throws ClassCastException if the layout root is not a LinearLayout.
        return LinearLayoutBinding(view as LinearLayout)
    }
}
