/*
 * Wraps a ChipModel as a clickable selected-filter chip built from chip_selected_filter, wrapping
 * the inflated Chip in a ChipCrossViewHolder.
 */
package inv.feature.market.instrumentlist.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import bindings.ChipCrossViewHolder
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import app.chips.ChipModel
import ru.melrano.investor.R

class ChipCrossCell(val element: ChipModel) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.chip_selected_filter

    override fun isClickable(): Boolean = true

    /**
     * Only identity and class are compared, so two ChipCrossCells with different models still
     * count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (this::class.java == other::class.java)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        // Valid only for bindings from createBinding below; unlike ChipCell, the checked state is
        // never set here.
        val viewHolder = viewBinding as ChipCrossViewHolder
        val chip = viewHolder.chip
        // The chip with the cross shows the filter's name; a tap on it changes the filter.
        chip.text = element.name
    }

    override fun createBinding(view: View): ViewBinding {
        val chip = view as Chip
        return ChipCrossViewHolder(chip)
    }
}
