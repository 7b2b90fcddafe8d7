/*
 * Renders a FortsGroup as a collapsible header row, filling the shared group header layout with
 * its title, subtitle, value and pnl, each paired with an accessibility description. setParent
 * stores the parent CellGroup and refresh clears it. bind2 reads that parent to decide whether the
 * chevron shows expanded. Every bind installs a header listener that passes expand toggles to the
 * constructor's onExpandChanged callback.
 */
package inv.feature.portfolio.main.composite.impl.presentation.cells.forts

import android.view.View
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import app.binding5.AssetGroupHeaderBinding
import app.display.DisplayText
import forts.FortsGroupContentDescription
import forts.FortsGroup
import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase
import ru.melrano.investor.R

internal class FortsGroupCell(
    public val data: FortsGroup,
    onExpandChanged: Function1<@ParameterName(name = "expand") Boolean, Unit>
) : BindableItem<AssetGroupHeaderBinding>(0),
    ParentAware {
    /**
     * Holds the parent group given by setParent, and refresh sets it back to null. While it is
     * null, bind2 draws the header collapsed.
     */
    private var expandState: CellGroup? = null

    private val onExpandChanged: Function1<Boolean, Unit> = onExpandChanged

    override fun getLayoutRes(): Int = R.layout.assets_group_header_cell

    override fun createBinding(view: View): AssetGroupHeaderBinding = AssetGroupHeaderBinding.bind(view)

    /**
     * Two cells count as the same item only when both are exactly FortsGroupCell, since javaClass
     * tells subclasses apart, and their data are equal. The parent group is not compared.
     */
    override fun isSameItem(item: BindableItem<*>): Boolean {
        if (this === item) {
            return true
        } else if (FortsGroupCell::class.java != item.javaClass) {
            return false
        } else if (this.data != (item as FortsGroupCell).data) {
            return false
        }
        return true
    }

    override fun refresh() {
        this.expandState = null
    }

    override fun setParent(group: CellGroup) {
        this.expandState = group
    }

    override fun bind2(binding: AssetGroupHeaderBinding, position: Int) {
        val header: AssetGroupHeaderBase = binding.secondaryHeader
        val data: FortsGroup = this.data
        val title: String = data.title
        val cellContentDescription: FortsGroupContentDescription = data.contentDescription
        header.setTitle(title, cellContentDescription.title)
        header.setSubTitle(data.part, cellContentDescription.part)
        val value: String = data.value
        header.setValue(value, cellContentDescription.value)
        // The value is shown only for a non-empty string. A value of "" hides it, while any text
        // of one or more characters shows it.
        header.setValueVisibility(value.length > 0)
        header.setErrorVisibility(false)
        header.setLongShortSectionVisibility(false)
        header.setLongShortAreaCollapsible(false)
        header.setChevronVisibility(true)
        val expandState: CellGroup? = this.expandState
        // The header is expanded only when a parent group is set and its animated flag is true.
        // With no parent, it always binds collapsed.
        header.setExpanded(expandState != null && expandState.animated)
        val pnl: DisplayText = data.pnl
        header.setPnlValue(pnl, cellContentDescription.pnl)
        // Visibility is decided by the plain-text form of the DisplayText, so a pnl whose plain
        // text has length 0 is hidden.
        header.setPnlVisibility(pnl.plainText().length > 0)
        // A new listener replaces whatever the reused header view held before, so toggles from
        // this view reach this cell's callback.
        header.expandableStateListener = AssetGroupHeaderBase.ExpandableStateListener { expanded: Boolean -> this.onExpandChanged(expanded) }
        header.listenerAttached = false
    }
}
