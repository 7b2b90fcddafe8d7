/*
 * Wraps a ChipModel as a clickable list item that inflates item_article_label. The item also
 * builds its binding by wrapping the inflated Chip in a ChipViewHolder, which it later binds.
 */
package inv.feature.market.instrumentlist.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import bindings.ChipViewHolder
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import app.chips.ChipModel
import ru.melrano.investor.R

class ChipCell(val element: ChipModel) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.item_article_label

    override fun isClickable(): Boolean = true

    /**
     * Only identity and class are compared, so any two ChipCells count as the same item whatever
     * their models hold.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (this::class.java == other::class.java)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        // The cast only succeeds for bindings made by createBinding below; any other ViewBinding
        // throws ClassCastException.
        val viewHolder = viewBinding as ChipViewHolder
        val chip = viewHolder.chip
        // The chip shows the filter's name, checked while the filter is selected.
        chip.text = element.name
        chip.isChecked = element.isSelected
    }

    override fun createBinding(view: View): ViewBinding {
        val chip = view as Chip
        return ChipViewHolder(chip)
    }
}
