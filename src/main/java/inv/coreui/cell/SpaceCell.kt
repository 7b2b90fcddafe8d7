/*
 * Inserts an empty Space view of fixed or parent-matching size into a list. The two constructor
 * arguments are reduced to a stored width and height, which bind2 writes into the spacer's layout
 * params and isSameItem compares.
 */
package inv.coreui.cell

import android.view.View
import android.view.ViewGroup
import android.widget.Space
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.design.holders.SpaceViewHolder
import ru.melrano.investor.R

// Bit 1 of height makes the width MATCH_PARENT (else 0), bit 2 makes the height MATCH_PARENT (else width)
class SpaceCell(width: Int, height: Int) :
    BindableItem<ViewBinding>() {

    /**
     * Flags 3 set both bits, so this cell matches its parent in width and height.
     */
    constructor() : this(0, 3)

    /** A full-width gap [height] pixels high. */
    constructor(height: Int) : this(height, 1)

    /**
     * Reads the height argument as flags, and the width argument never decides the width. For
     * example, height 1 gives MATCH_PARENT and height 2 gives 0.
     */
    private val width = if (height and 1 != 0) {
        ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        0
    }

    /**
     * Example: (24, 1) has bit 2 clear, so the height is 24 pixels, while (24, 3) gives
     * MATCH_PARENT.
     */
    private val height = if (height and 2 != 0) {
        ViewGroup.LayoutParams.MATCH_PARENT
    } else {
        width
    }

    override fun getLayoutRes(): Int {
        return R.layout.coreui_cell_space
    }

    override fun createBinding(rootView: View): ViewBinding {
        return SpaceViewHolder(rootView as Space)
    }

    override fun bind2(vh: ViewBinding, position: Int) {
        (vh as SpaceViewHolder).spacer.layoutParams.let { layoutParams ->
            layoutParams.width = width
            layoutParams.height = height
            // Assigning the params back makes the view request a new layout with the changed size.
            vh.spacer.layoutParams = layoutParams
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other::class.java) return false
        other as SpaceCell
        if (width != other.width) return false
        if (height != other.height) return false
        return true
    }
}
