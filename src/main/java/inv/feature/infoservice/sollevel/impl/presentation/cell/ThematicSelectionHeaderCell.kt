/*
 * Shows one header string in a list row whose layout root is itself a TextView. The binding
 * therefore gets that single view as both its root and its text field. Items count as the same
 * when their header text matches.
 */
package inv.feature.infoservice.sollevel.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.ui.binding3.DetailTextBinding
import app.cells.BindableItem
import ru.melrano.investor.R

class ThematicSelectionHeaderCell(
    private val textHeader: String,
) : BindableItem<DetailTextBinding>(0) {

    override fun getLayoutRes() = R.layout.analytic_selection_thematic_title_item

    override fun createBinding(itemView: View): DetailTextBinding {
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        val textView = itemView as TextView
        return DetailTextBinding(textView, textView)
    }

    override fun bind2(viewBinding: DetailTextBinding, position: Int) {
        // Only the text changes per item; the look comes from the row layout.
        viewBinding.secondText.text = textHeader
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as ThematicSelectionHeaderCell
        return textHeader == other.textHeader
    }

}
