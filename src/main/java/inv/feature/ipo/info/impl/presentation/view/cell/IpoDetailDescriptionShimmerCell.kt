/*
 * Placeholder row that shows a shimmer layout where the description will appear. It carries no
 * data and does not override isSameItem.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.IpoDetailDescriptionShimmerHolder
import ru.melrano.investor.R

class IpoDetailDescriptionShimmerCell(): BindingCell<ViewBinding>(0)  {
    override val layoutId: Int = R.layout.ipo_detail_cell_description_shimmer
    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailDescriptionShimmerHolder(rootView as ShimmerFrameLayout)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        // The cast fails fast if this cell is paired with another holder type. Nothing else needs
        // binding.
        viewHolder as IpoDetailDescriptionShimmerHolder
    }
}
