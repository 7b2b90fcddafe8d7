/*
 * Placeholder row that shows a shimmer layout in place of the title and has no data of its own.
 * bind2 only checks the holder type, and the class does not override isSameItem.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import com.facebook.shimmer.ShimmerFrameLayout
import databinding.IpoDetailTitleShimmerHolder
import ru.melrano.investor.R

class IpoDetailTitleShimmerCell(): BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_detail_cell_title_shimmer

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailTitleShimmerHolder(rootView as ShimmerFrameLayout)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailTitleShimmerHolder
    }
}
