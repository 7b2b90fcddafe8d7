/*
 * Header row above the portfolio cells that shows a title, with the chevron hidden and an
 * accessibility delegate that reports selected state. The action button appears only when
 * actionText is non-empty. isSameItem treats two headers as the same only if they are of exactly
 * this class and have equal title and actionText.
 */
package inv.feature.instrument.overview.presentation.cell

import android.view.View
import app.cells.BindableItem
import app.accessibility3.SelectedStateDelegate
import androidx.viewbinding.ViewBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import ui.holders.HeaderFieldsHolder
import androidx.core.view.ViewCompat

class AssetInPortfolioHeaderCell(
    title: String,
) : BindableItem<ViewBinding>(0) {

    val title: CharSequence = title
    val actionText: CharSequence? = null

    override fun getLayoutRes(): Int = R.layout.instrument_overview_asset_in_portfolio_cell_header

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val field = (viewBinding as HeaderFieldsHolder).secondaryField
        field.setTitleText(title)
        field.setChevronVisibility(View.GONE)
        // The delegate is set again on each bind, so a recycled field always gets it.
        ViewCompat.setAccessibilityDelegate(field, SelectedStateDelegate())

        // Both null and empty action text hide the button.
        if (actionText.isNullOrEmpty()) {
            field.setActionButtonVisibility(View.GONE)
        } else {
            field.setActionButtonText(actionText)
            field.setActionButtonVisibility(View.VISIBLE)
        }
    }

    override fun createBinding(view: View): HeaderFieldsHolder {
        // The cast requires the layout root to be a DesignHeaderBasicField.
        return HeaderFieldsHolder(view as DesignHeaderBasicField, view)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        // The check compares exact classes, so a subclass never counts as the same item.
        if (other::class.java != AssetInPortfolioHeaderCell::class.java) return false

        other as AssetInPortfolioHeaderCell
        if (title != other.title) return false
        if (actionText != other.actionText) return false

        return true
    }
}
