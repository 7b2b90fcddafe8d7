/*
 * Loading placeholder for a title row: it supplies its layout and binding class and binds nothing.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.cells

import android.view.View
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsTitleCellShimmerBinding
import items.BindingItem
import ru.melrano.investor.R

internal class TitleShimmerCell : BindingItem<IboDetailsTitleCellShimmerBinding>(0) {

    override val layoutRes: Int = R.layout.ibo_details_title_cell_shimmer

    /**
     * The generated bind only wraps the inflated view, and no data is written into it.
     */
    override fun initBinding(view: View): IboDetailsTitleCellShimmerBinding =
        IboDetailsTitleCellShimmerBinding.bind(view)

    // Static placeholder, nothing to bind.
    override fun IboDetailsTitleCellShimmerBinding.bind(position: Int) = Unit
}
