/*
 * List row for one selectable sector, drawn by a DesignCheckableField. bind2 writes the sector
 * name, the divider visibility and the checked state, while onViewAttached installs the check
 * listener. isSameItem compares both sector and showDivider, so a change in either one makes the
 * row count as a different item.
 */
package inv.feature.feed.main.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import androidx.recyclerview.widget.RecyclerView
import ui.binding.CheckableFieldBinding
import app.cells.BindableItem
import fields.CheckableFieldListener
import payload.PayloadHolder
import ru.pellalor.nova.components.editable.DesignCheckableField
import ru.melrano.investor.R
import app.feed.FeedSectorVO

internal class FeedSectorCell(
    var sector: FeedSectorVO,
    private val showDivider: Boolean,
    val onCheckChanged: (Int, Boolean) -> Unit,
) : BindableItem<CheckableFieldBinding>(0) {

    override fun getLayoutRes(): Int =
        R.layout.feed_main_sector_layout

    override fun createBinding(view: View): CheckableFieldBinding {
        return CheckableFieldBinding(view as DesignCheckableField)
    }

    /**
     * The listener receives a lambda that reads bindingAdapterPosition at the moment it is called,
     * so it always sees the row's current position; if payload is not a RecyclerView.ViewHolder,
     * the lambda yields null.
     */
    override fun onViewAttached(holder: ViewBinding, payload: PayloadHolder?) {
        holder as CheckableFieldBinding
        holder.field.setCheckChangeListener(CheckableFieldListener(1, { (payload as? RecyclerView.ViewHolder)?.bindingAdapterPosition }, this))
    }

    override fun bind2(binding: CheckableFieldBinding, position: Int) {
        binding as CheckableFieldBinding
        binding.field.apply {
            setTitleText(sector.sector.name)
            // When the divider is hidden, INVISIBLE rather than GONE keeps its space in the
            // layout.
            setDividerVisibility(if (showDivider) View.VISIBLE else View.INVISIBLE)
            setCheck(sector.isSelected)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        if (sector != (other as FeedSectorCell).sector) return false
        return showDivider == (other as FeedSectorCell).showDivider
    }
}
