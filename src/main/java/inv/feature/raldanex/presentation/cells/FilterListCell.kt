/*
 * Horizontal strip of filter chips inside a ChipGroup. renderChips grows or shrinks the group
 * until it holds one chip per filter, then rewrites each chip's text, selection, tag and listener,
 * so chips are reused rather than rebuilt. isSameItem is true for any two FilterListCells, so a
 * changed filter list arrives as an in-place change. Both bind paths run the same renderChips.
 */
package inv.feature.raldanex.presentation.cells

import android.view.LayoutInflater
import android.view.View
import android.widget.HorizontalScrollView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import app.binding6.ChipGroupHolder
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import app.raldanex.RaldaNexFilter
import kotlin.math.abs
import app.cells.BindableItem
import ru.melrano.investor.R

internal class FilterListCell(
    val filters: List<RaldaNexFilter>,
    val onFilterSelected: (String) -> Unit
) :
    BindableItem<ViewBinding>() {

    // The filter id is stored in the chip's tag
    private val clickListener = View.OnClickListener { view ->
        onFilterSelected.invoke(view.tag as String)
    }

    override fun createBinding(view: View): ViewBinding {
        // Throws when the layout lacks chip_group, naming the missing id resource in the message.
        val group = ViewBindings.findChildViewById<ChipGroup>(view, R.id.chip_group)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.chip_group)
            )
        return ChipGroupHolder(view as HorizontalScrollView, group)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_filter_list_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        renderChips((viewHolder as ChipGroupHolder).chipGroup, filters)
    }

    /**
     * With or without payloads, the row rebinds from its own filters, the newest ones: the diff
     * hands getChangePayload the old cell, so a payload can hold stale filters.
     */
    override fun bindWithPayloads(viewHolder: ViewBinding, position: Int, payloads: List<Any?>) {
        renderChips((viewHolder as ChipGroupHolder).chipGroup, filters)
    }

    private fun renderChips(container: ChipGroup, filters: List<RaldaNexFilter>) {
        // A positive delta is the number of chips to add, and a negative one the number to drop.
        val deltaChild = filters.size - container.childCount
        if (deltaChild > 0) {
            repeat(deltaChild) {
                container.addView(
                    LayoutInflater.from(container.context)
                        .inflate(R.layout.cp_layout_filter_chip, container, false) as Chip
                )
            }
        } else if (deltaChild < 0) {
            // Example: 5 chips and 3 filters give removeViews(2, 2), leaving 3 chips; with no
            // filters it becomes removeViews(0, n), which clears the group.
            container.removeViews(filters.lastIndex.coerceAtLeast(0), abs(deltaChild))
        }
        // The child count now equals filters.size, so filters[i] is in range for every chip.
        for (i in 0 until container.childCount) {
            with(container.getChildAt(i) as Chip) {
                val filter = filters[i]
                text = filter.value
                isSelected = filter.checked
                tag = filter.id
                setOnClickListener(clickListener)
            }
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        // Any two filter rows match regardless of content, so the diff updates the strip instead
        // of removing and re-adding it.
        return other is FilterListCell
    }

    /**
     * A non-null payload lets the chips update in place without recreating the row.
     */
    override fun getChangePayload(other: BindableItem<*>): Any? {
        return (other as? FilterListCell)?.filters
    }
}
