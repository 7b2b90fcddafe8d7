/*
 * Displays the expandable header of an account-rename section. Binding shows the title, the
 * chevron and the expansion state. A toggle expands or collapses the parent CellGroup given
 * through setParent and then notifies sectionListener with the item. setParent accepts a parent
 * only while none is set, and refresh clears it, so refresh must run before the cell is given a
 * new parent.
 */
package inv.feature.portfolio.settings.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import app.portfolio.binding.HeaderFieldsBinding
import inv.feature.portfolio.settings.impl.domain.model.PortfolioSettingsItem
import rename.SectionExpandListener
import ru.melrano.investor.R

/**
 * Заголовок счета для переименования.
 */
class AccountSettingsCell(
    val item: PortfolioSettingsItem.AccountsItem,
    val sectionListener: SectionExpandListener,
) : BindableItem<ViewBinding>(0), ParentAware {

    var expandListener: CellGroup? = null

    override fun createBinding(view: View): ViewBinding {
        return HeaderFieldsBinding.bind(view)
    }

    override fun bind2(binding: ViewBinding, position: Int) {
        (binding as HeaderFieldsBinding).apply {
            secondHeader.apply {
                setTitleText(item.title)
                // The chevron is shown only when the item asks for it; otherwise it is removed
                // from layout.
                if (item.hasChevron) {
                    setChevronVisibility(View.VISIBLE)
                } else {
                    setChevronVisibility(View.GONE)
                }
                setActionButtonVisibility(View.GONE)
                setExpanded(item.expanded)
                // The parent group is updated before the listener is told. The item passed on
                // still holds the expanded value from when it was bound.
                setExpandableStateListener {
                    expandListener?.setExpanded(it)
                    sectionListener.onAccountRenameItemClick(item)
                }
            }
        }
    }

    /**
     * Identity covers id, title, expansion and content, while hasSameLayout below checks only the
     * id.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        when (other) {
            this -> true
            is AccountSettingsCell -> item.id == other.item.id
                    && item.title == other.item.title
                    && item.expanded == other.item.expanded
                    && item.content == other.item.content
            else -> false
        }

    override fun hasSameLayout(other: BindableItem<*>): Boolean =
        when (other) {
            this -> true
            is AccountSettingsCell -> item.id == other.item.id
            else -> false
        }

    /**
     * Clearing the listener stops a recycled view from toggling this cell's parent.
     */
    override fun onViewRecycled(binding: ViewBinding) {
        (binding as HeaderFieldsBinding).secondHeader.setExpandableStateListener(null)
    }

    override fun refresh() {
        expandListener = null
    }

    override fun setParent(parent: CellGroup) {
        // Throws IllegalStateException if a parent is set twice without a refresh in between.
        check(expandListener == null)
        expandListener = parent
        // The parent group takes its initial expansion from the item.
        parent.setExpanded(item.expanded)
    }

    override fun getLayoutRes(): Int = layoutId

    val layoutId: Int
        get() = R.layout.layout_account_settings_section
}
