/*
 * Placeholder cell that uses the company-info shimmer layout and binds nothing, so every instance
 * looks the same; it overrides neither equals nor hashCode.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells

import android.view.View
import app.cells.BindableItem
import app.ui.binding7.ShimmerFrameThreeBinding
import ru.melrano.investor.R

internal class CompanyInfoShimmerCell : BindableItem<ShimmerFrameThreeBinding>(0) {

    private val layoutRes: Int = R.layout.legacy_ibo_details_company_info_cell_shimmer
    override fun getLayoutRes() = layoutRes
    override fun createBinding(view: View) = ShimmerFrameThreeBinding.bind(view)
    override fun bind2(viewBinding: ShimmerFrameThreeBinding, position: Int) {
    }
}
