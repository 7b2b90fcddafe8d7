/*
 * Title placeholder cell that uses the title shimmer layout and binds nothing, so all instances
 * look alike; unlike the content cells, it overrides neither equals nor hashCode.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells

import android.view.View
import app.cells.BindableItem
import app.ui.binding7.ShimmerFrameFourBinding
import ru.melrano.investor.R

internal class TitleShimmerCell : BindableItem<ShimmerFrameFourBinding>(0) {

    private val layoutRes: Int = R.layout.legacy_ibo_details_title_cell_shimmer
    override fun getLayoutRes() = layoutRes
    override fun createBinding(view: View) = ShimmerFrameFourBinding.bind(view)
    override fun bind2(viewBinding: ShimmerFrameFourBinding, position: Int) {
    }
}
