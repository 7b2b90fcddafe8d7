/*
 * Clickable list cell that shows one FeedFilter as a Chip labelled with the filter's name; the
 * layout's root must itself be a Chip, or the cast in createBinding fails.
 */
package inv.feature.feed.coreui.presentation.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import com.google.android.material.chip.Chip
import feed.FeedFilter
import app.view.holders.ChipHolder
import ru.melrano.investor.R

internal class ChipCrossCell(val item: FeedFilter) : BindableItem<ViewBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_coreui_chip_cross

    override fun isClickable(): Boolean = true

    override fun createBinding(view: View): ViewBinding = ChipHolder(view as Chip)

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        val holder = viewBinding as ChipHolder
        holder.chip.text = item.name
    }

    /**
     * Same item only when the other cell is a ChipCrossCell whose filter is equal by equals; the
     * same instance returns true at once.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) {
            return true
        }
        if (javaClass != other.javaClass) {
            return false
        }

        other as ChipCrossCell

        if (item != other.item) {
            return false
        }

        return true
    }
}
