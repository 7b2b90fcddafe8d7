/*
 * Row showing a fixed company-info title above a caller-supplied text. Equality is written by
 * hand: two cells are equal when both the text and the layout resource match.
 */
package inv.feature.dcm.initial.info.impl.presentation.actual.details.cells

import android.view.View
import inv.feature.dcm.initial.info.impl.databinding.IboDetailsCompanyInfoCellBinding
import items.BindingItem
import ru.melrano.investor.R

internal class CompanyInfoCell(
    val text: String,
) : BindingItem<IboDetailsCompanyInfoCellBinding>(0) {

    override val layoutRes: Int = R.layout.ibo_details_company_info_cell

    override fun initBinding(view: View): IboDetailsCompanyInfoCellBinding =
        IboDetailsCompanyInfoCellBinding.bind(view)

    override fun IboDetailsCompanyInfoCellBinding.bind(position: Int) {
        root.setTitleText(R.string.ibo_details_company_info_title)
        root.setText(text)
    }

    /**
     * Only cells of exactly this class can be equal, because javaClass is compared rather than
     * using an is check.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as CompanyInfoCell
        if (text != other.text) return false
        return layoutRes == other.layoutRes
    }

    /**
     * Combines text and layout with the usual multiplier of 31, so cells that are equal by equals
     * also share a hash.
     */
    override fun hashCode(): Int = text.hashCode() * 31 + layoutRes

}
