package inv.feature.tradeoperations.impl.presentation.cells.summary

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import app.viewbinding.TextPairBinding
import ru.melrano.investor.R

/**
 * Plain text row for the summary message; the inflated root itself must be a TextView.
 */
internal class SummaryMessageCell(val data: String) : BindableItem<TextPairBinding>(0) {

    override val layout: Int = R.layout.cell_summary_message

    override fun initializeViewBinding(view: View): TextPairBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as TextView
        // The same TextView fills both binding slots, so writing secondText sets the root's text.
        return TextPairBinding(textView, textView)
    }

    override fun hasSameContentAs(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as SummaryMessageCell
        return data == other.data
    }

    override fun TextPairBinding.bind(position: Int) {
        secondText.text = data
    }

}
