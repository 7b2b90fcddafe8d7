/*
 * Shows a single title/value row in a design property cell, with a divider that can be turned on
 * or off. bind2 writes the three constructor values into the cell held in the binding's second
 * field. isSameItem compares all three values when deciding whether two cells are the same row.
 */
package inv.feature.melmero.impl.presentation.cells.account

import android.view.View
import app.cells.BindableItem
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R
import app.viewbinding.DesignPropertyCellPairBinding

internal class AccountDetailCell(
    private val title: String,
    private val value: String,
    private val dividerVisible: Boolean,
) : BindableItem<DesignPropertyCellPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_account_detail

    override fun createBinding(view: View): DesignPropertyCellPairBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The root is the property cell itself, so it fills both binding fields.
        val cell = view as DesignPropertyCell
        return DesignPropertyCellPairBinding(cell, cell)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        return when {
            other === this -> true
            // Two cells match only when both are exactly this class and their title, value and
            // divider flag are all equal.
            other.javaClass != AccountDetailCell::class.java -> false
            else -> {
                (other as AccountDetailCell).let { cell ->
                    title == cell.title && value == cell.value && dividerVisible == cell.dividerVisible
                }
            }
        }
    }

    override fun bind2(binding: DesignPropertyCellPairBinding, position: Int) {
        with(binding.secondCell) {
            setTextWithHint(title)
            setPropertyText(value)
            setDividerVisible(dividerVisible)
        }
    }
}
