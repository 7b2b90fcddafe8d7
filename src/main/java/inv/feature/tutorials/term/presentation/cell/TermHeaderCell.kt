/*
 * Expandable header row for a term title that reports expand and collapse through onExpandChanged.
 * setParent attaches a CellGroup and refresh clears it. bind2 reads the group's animated flag to
 * set the expanded state, and the listener it installs is removed in onViewRecycled.
 */
package inv.feature.tutorials.term.presentation.cell

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.cells.BindableItem
import app.cells.CellGroup
import app.cells.ParentAware
import databinding.ItemTermHeaderBinding
import ru.pellalor.nova.components.editable.DesignExpandableField
import ru.melrano.investor.R

class TermHeaderCell(
    private val title: String,
    private val isFirst: Boolean,
    private val onExpandChanged: (Boolean) -> Unit
) : BindableItem<ItemTermHeaderBinding>(0), ParentAware {

    private val layoutId = R.layout.item_term_header

    private var state: CellGroup? = null

    override fun createBinding(view: View): ItemTermHeaderBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ItemTermHeaderBinding(view as DesignExpandableField)
    }

    override fun getLayoutRes() = layoutId

    override fun onViewRecycled(holder: ItemTermHeaderBinding) {
        holder.field.setExpandableStateListener(null)
    }

    override fun refresh() {
        state = null
    }

    /**
     * check throws IllegalStateException if a parent is already attached, so refresh must run
     * before another parent can be set.
     */
    override fun setParent(parent: CellGroup) {
        check(state == null)
        state = parent
    }

    override fun bind2(holder: ItemTermHeaderBinding, position: Int) {
        val field = holder.field
        // With no parent attached, the field starts collapsed.
        field.setExpanded(state?.animated ?: false)

        // Only the first header gets the medium top margin. Others get 0, which also clears a
        // margin left over when a reused view was bound as the first header.
        val marginTop = when {
            isFirst -> {
                field.context.resources.getDimensionPixelSize(R.dimen.ds_margin_medium)
            }
            else -> 0
        }

        // The cast assumes the field sits directly inside a RecyclerView.
        field.layoutParams = (field.layoutParams as RecyclerView.LayoutParams).apply {
            topMargin = marginTop
        }

        field.setTitleText(title)
        field.setExpandableStateListener { onExpandChanged(it) }
        // Keeps the listener when the view is detached, so it is cleared only in onViewRecycled.
        field.clearListenerOnDetach = false
    }
}
