package inv.feature.feed.composite.impl.presentation.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import ex.binding.TextBinding
import feed.vo.TextVO
import io.noties.markwon.Markwon
import ru.melrano.investor.R

/**
 * A markdown block of a publication's body: the text rendered by Markwon into the layout's single
 * TextView, its description for accessibility services.
 */
data class MarkdownCell(
    private val data: TextVO,
) : BindableItem<TextBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.feed_composite_markdown_cell

    override fun bind2(binding: TextBinding, position: Int) {
        Markwon.create(binding.text.context).setMarkdown(binding.text, data.text)
        binding.text.contentDescription = data.desc
    }

    /** The layout root is the TextView. */
    override fun createBinding(view: View) = TextBinding(view as TextView)
}
