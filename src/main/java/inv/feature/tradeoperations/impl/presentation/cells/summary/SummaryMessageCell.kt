/*
 * Shows one text message as a cell in the order summary list. The inflated root itself is the
 * TextView, passed as both halves of a TextPairBinding, and bind2 writes the message into it.
 */
package inv.feature.tradeoperations.impl.presentation.cells.summary

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.viewbinding.TextPairBinding
import ru.melrano.investor.R

internal class SummaryMessageCell(val data: String) : BindableItem<TextPairBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.cell_summary_message

    override fun createBinding(view: View): TextPairBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // A layout root that is not a TextView fails this cast.
        val textView = view as TextView
        return TextPairBinding(textView, textView)
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as SummaryMessageCell
        // Two items with equal text count as the same.
        return data == other.data
    }

    override fun bind2(binding: TextPairBinding, position: Int): Unit = with(binding) {
        secondText.text = data
    }

}
