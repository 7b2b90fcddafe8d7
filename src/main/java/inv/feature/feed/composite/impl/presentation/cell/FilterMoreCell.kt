/*
 * Shows a piece of text in a TextView and reports taps as a CLICK event whose only argument is
 * that same text.
 */
package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.TextView
import ex.binding.TextBinding
import app.cells.BindableItem
import ru.melrano.investor.R

internal data class FilterMoreCell(
    val text: CharSequence
) : BindableItem<TextBinding>(0) {

    override fun getLayoutRes(): Int
        = R.layout.feed_composite_filter_more_cell

    override fun createBinding(view: View): TextBinding {
        val tv = view as TextView
        val vb = TextBinding(tv)
        // Clips the view's drawing to its outline, so content stays inside the background's shape.
        tv.clipToOutline = true
        return vb
    }

    override fun bind2(binding: TextBinding, position: Int) {
        binding.text.text = text
        binding.text.setOnClickListener {
            dispatchEvent("CLICK", listOf(text))
        }
    }
}
