package inv.feature.market.instrumentlist.impl.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import bindings.ChipCrossViewHolder
import app.cells.BindableItem
import com.google.android.material.chip.Chip

class ChipCrossCell : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = 0

    override fun isClickable(): Boolean = false

    /**
     * Matches by class only, so any two ChipCrossCell instances count as the same item.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        this === other || (this::class.java == other::class.java)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val viewHolder = viewBinding as ChipCrossViewHolder
        val chip = viewHolder.chip
        // The cell holds no data to bind, so binding always fails.
        throw NullPointerException()
    }

    /**
     * The inflated view must be a Chip, or this cast throws ClassCastException.
     */
    override fun createBinding(view: View): ViewBinding {
        val chip = view as Chip
        return ChipCrossViewHolder(chip)
    }
}
