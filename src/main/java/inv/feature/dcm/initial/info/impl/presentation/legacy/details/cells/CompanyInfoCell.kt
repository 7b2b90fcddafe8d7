/*
 * Read-only multi-line text cell that shows a fixed company-info title above the given text.
 * equals and hashCode both use the text and layoutRes, but layoutRes is the same constant for
 * every instance, so the text alone decides whether two cells are equal.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.details.cells

import android.view.View
import app.cells.BindableItem
import app.ui.binding7.MultiLineTextBinding
import inv.design.components.readonly.DesignMultiLineTextFieldWithPreview
import ru.melrano.investor.R

internal class CompanyInfoCell(
    private val text: String,
) : BindableItem<MultiLineTextBinding>(0) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CompanyInfoCell) return false

        if (text != other.text) return false
        return layoutRes == other.layoutRes
    }

    private val layoutRes: Int = R.layout.legacy_ibo_details_company_info_cell
    override fun getLayoutRes() = layoutRes
    override fun createBinding(view: View) = MultiLineTextBinding(view as DesignMultiLineTextFieldWithPreview)
    override fun bind2(viewBinding: MultiLineTextBinding, position: Int) {
        viewBinding.apply {
            // The title is a string resource, so only the text differs between cells.
            rootView.setTitleText(R.string.legacy_ibo_details_company_info_title)
            rootView.setText(text)
        }
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + layoutRes
        return result
    }
}
