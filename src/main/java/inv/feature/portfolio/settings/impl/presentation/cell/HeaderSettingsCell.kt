/*
 * Displays a read-only title row above the accounts to rename. Both identity and layout matching
 * use only the item id. As a result, a new title under the same id is not treated as a different
 * item by the isSameItem check.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.portfolio.binding.ReadonlyHeaderBinding
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import ru.melrano.investor.R

/**
 * Шапка счетов для переименования.
 */
class HeaderSettingsCell(
    val item: PortfolioSettingsItem.HeaderItem,
) : BindableItem<ViewBinding>(0) {

    override fun createBinding(view: View): ViewBinding {
        return ReadonlyHeaderBinding.bind(view)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding as ReadonlyHeaderBinding

        // Only the title text is bound; the rest of the header keeps its layout defaults.
        binding.secondHeader.setTitleText(item.title)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean =
        when (other) {
            this -> true
            is HeaderSettingsCell -> item.id == other.item.id
            else -> false
        }

    override fun hasSameLayout(other: BindableItem<*>): Boolean =
        when (other) {
            this -> true
            is HeaderSettingsCell -> item.id == other.item.id
            else -> false
        }

    override fun getLayoutRes(): Int = layoutId

    val layoutId: Int
        get() = R.layout.layout_header_settings_item
}
