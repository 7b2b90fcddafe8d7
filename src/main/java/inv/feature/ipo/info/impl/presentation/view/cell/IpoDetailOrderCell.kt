/*
 * Renders one order as a clickable row with its title, its status as the subtitle and an optional
 * divider. isSameItem compares all four values, but hasSameLayout compares only orderId. Two cells
 * for the same order with different status therefore share a layout but are not the same item.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailOrderHolder
import ru.pellalor.nova.components.readonly.DesignSimpleTextField
import ru.melrano.investor.R

class IpoDetailOrderCell(
    val orderId: String,
    val title: String,
    val status: String,
    val dividerVisible: Boolean
): BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_detail_cell_order
    /**
     * This is constant true, so isClickable reports every order row as clickable.
     */
    val clickable: Boolean = true

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailOrderHolder(rootView as DesignSimpleTextField)
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailOrderHolder

        viewHolder.root.apply {
            setTitleText(title)
            setSubtitleText(status)
            // INVISIBLE keeps the divider's space, so the row height stays the same whether or not
            // the divider is shown.
            setDividerVisibility(if (dividerVisible) View.VISIBLE else View.INVISIBLE)
        }
    }

    override fun isClickable(): Boolean {
        return clickable
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailOrderCell::class) return false
        other as IpoDetailOrderCell
        if (orderId != other.orderId) return false
        if (title != other.title) return false
        if (status != other.status) return false
        return dividerVisible == other.dividerVisible
    }

    override fun hasSameLayout(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailOrderCell::class) return false
        other as IpoDetailOrderCell
        // Example: two cells with orderId "1" and different statuses pass here but fail isSameItem
        // at the status check.
        if (orderId != other.orderId) return false

        return true
    }
}
