/*
 * Shows a block of markdown text in a row whose root is a TextView. bind2 lets the injected
 * Markwon instance parse the string and put the rendered result on that view. Items count as the
 * same when their text matches; the formatter is not compared.
 */
package inv.feature.infoservice.sollevel.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.ui.binding3.SummaryTextBinding
import app.cells.BindableItem
import io.noties.markwon.Markwon as TextFormatter
import ru.melrano.investor.R

class ThematicSelectionMainTextCell(
    private val textFormatter: TextFormatter,
    private val text: String,
) : BindableItem<SummaryTextBinding>(0) {

    override fun getLayoutRes() = R.layout.analytic_selection_thematic_text_item

    override fun createBinding(itemView: View): SummaryTextBinding {
        if (itemView == null) {
            throw NullPointerException("rootView")
        }
        val textView = itemView as TextView
        return SummaryTextBinding(textView, textView)
    }

    override fun bind2(viewBinding: SummaryTextBinding, position: Int) {
        with(viewBinding.secondText) {
            textFormatter.setMarkdown(this, this@ThematicSelectionMainTextCell.text)
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as ThematicSelectionMainTextCell
        return text == other.text
    }

}
