/*
 * Loading placeholder for the company-info row that supplies its layout and binding class and
 * writes no data into the view.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.cells

import android.view.View
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsCompanyInfoCellShimmerBinding
import items.BindingItem
import ru.melrano.investor.R

internal class CompanyInfoShimmerCell : BindingItem<IboDetailsCompanyInfoCellShimmerBinding>(0) {

    override val layoutRes: Int = R.layout.ibo_details_company_info_cell_shimmer

    /**
     * The generated bind only wraps the view that was already inflated from layoutRes.
     */
    override fun initBinding(view: View): IboDetailsCompanyInfoCellShimmerBinding =
        IboDetailsCompanyInfoCellShimmerBinding.bind(view)

    // Static placeholder, nothing to bind.
    override fun IboDetailsCompanyInfoCellShimmerBinding.bind(position: Int) = Unit
}
