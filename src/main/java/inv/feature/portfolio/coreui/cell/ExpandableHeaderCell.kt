/*
 * A list cell for a section header whose chevron expands or collapses the group it belongs to. The
 * group is attached once through setParent and detached by refresh. On bind, the header takes its
 * expanded look from that group, and a tap first calls the caller's listener and then toggles the
 * group.
 */
package inv.feature.portfolio.coreui.cell

import android.view.View
import android.view.ViewGroup
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import app.portfolio.accessibility.ExpandableHeaderAccessibility
import holders.HeaderHolder
import androidx.core.view.ViewCompat
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

internal class ExpandableHeaderCell(
    val title: CharSequence,
    private val expandStateListener: () -> Unit,
) : BindableItem<ViewBinding>(), ParentAware {

    override fun getLayoutRes(): Int = R.layout.portfolio_cell_header
    private var expandState: CellGroup? = null

    override fun setParent(parent: CellGroup) {
        // check throws IllegalStateException if a group is already attached and refresh has not
        // cleared it, so the cell belongs to at most one group at a time.
        check(expandState == null)
        expandState = parent
    }

    override fun refresh() {
        expandState = null
    }

    override fun createBinding(view: View): ViewBinding {
        val field = view as DesignHeaderBasicField
        return HeaderHolder(field, field)
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        with((viewBinding as HeaderHolder).secondaryField) {
            (layoutParams as ViewGroup.MarginLayoutParams).topMargin = 0
            // Assigning the same params object again makes the view request a new layout, so the
            // zeroed top margin takes effect.
            layoutParams = layoutParams
            setTitleText(title)
            setChevronVisibility(View.VISIBLE)
            setActionButtonVisibility(View.GONE)
            ViewCompat.setAccessibilityDelegate(this, ExpandableHeaderAccessibility(this, this@ExpandableHeaderCell))
            // With no group attached, the header is drawn collapsed.
            setExpanded(expandState?.animated ?: false)
            // The caller's listener runs before the toggle; when no group is attached, only the
            // listener runs.
            setExpandableStateListener {
                expandStateListener()
                expandState?.toggle()
            }
            listenerAttached = false
        }
    }

    /**
     * Clearing the listener keeps a reused view from toggling this cell's group after it is
     * rebound to another item.
     */
    override fun onViewRecycled(viewBinding: ViewBinding) {
        (viewBinding as HeaderHolder).secondaryField.setExpandableStateListener(null)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            this === other -> true
            this::class.java != other::class.java -> false
            this.title != (other as ExpandableHeaderCell).title -> false
            // The group is compared by reference, so two headers with the same title are the same
            // item only when both share one group instance or both have none.
            this.expandState !== other.expandState -> false
            else -> true
        }
    }
}
