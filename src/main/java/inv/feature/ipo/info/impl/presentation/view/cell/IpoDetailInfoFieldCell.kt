/*
 * Renders a row with a left label and a right value in a DesignLeftAndRightText. Text styles are
 * fixed once per created view. bind2 sets both texts and the divider on every bind, because a
 * recycled view keeps whatever the previous item set.
 */
package inv.feature.ipo.info.impl.presentation.view.cell

import android.view.View
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import cells.BindingCell
import databinding.IpoDetailInfoFieldHolder
import ru.pellalor.nova.components.readonly.DesignLeftAndRightText
import ru.melrano.investor.R

class IpoDetailInfoFieldCell(
    val leftText: String,
    val rightText: String,
): BindingCell<ViewBinding>(0) {
    override val layoutId = R.layout.ipo_detail_cell_info_field
    /**
     * This is constant true for every instance, so bind2 always makes the divider VISIBLE.
     */
    val dividerVisible: Boolean = true

    override fun createBinding(rootView: View): ViewBinding {
        val holder = IpoDetailInfoFieldHolder(rootView as DesignLeftAndRightText)
        rootView.apply {
            setLeftTextStyle(3)
            setRightTextStyle(0)
        }
        return holder
    }

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        viewHolder as IpoDetailInfoFieldHolder
        viewHolder.root.apply {
            // The qualified this@ references pick the cell's properties rather than any same-named
            // members of the view inside apply.
            setLeftText(this@IpoDetailInfoFieldCell.leftText)
            setRightText(this@IpoDetailInfoFieldCell.rightText)
            setDividerVisible(if (this@IpoDetailInfoFieldCell.dividerVisible) View.VISIBLE else View.INVISIBLE)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (other::class != IpoDetailInfoFieldCell::class) return false
        other as IpoDetailInfoFieldCell
        if (leftText != other.leftText) return false
        if (rightText != other.rightText) return false
        return dividerVisible == other.dividerVisible
    }
}
