package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.TextView
import ex.binding.TextBinding
import cells.CompositeCell
import ru.melrano.investor.R

internal data class FilterMoreCell(
    val text: CharSequence
) : CompositeCell<TextBinding>(0) {

    override val layoutId: Int
        get() = R.layout.feed_composite_filter_more_cell

    override fun createBinding(view: View): TextBinding {
        val tv = view as TextView
        val vb = TextBinding(tv)
        // Set once at creation: drawing is clipped to the view's outline, so content stays inside
        // a shaped background.
        tv.clipToOutline = true
        return vb
    }

    override fun bind(binding: TextBinding, position: Int) {
        binding.text.text = text
        binding.text.setOnClickListener {
            // The payload is the displayed text itself.
            dispatchEvent("CLICK", listOf(text))
        }
    }
}
