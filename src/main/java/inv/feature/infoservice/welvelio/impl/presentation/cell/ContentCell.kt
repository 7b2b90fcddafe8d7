/*
 * Renders markdown text through Markwon into a TextView that is the layout root. Equality and
 * hashing use only the text, so two cells that share a text but have different formatters count as
 * equal.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import android.widget.TextView
import cells.BaseCell
import ideabinding.ContentItemBinding
import ru.melrano.investor.R
import io.noties.markwon.Markwon

internal class ContentCell(val formatter: Markwon, val text: String) : BaseCell<ContentItemBinding>(0) {
    override fun getLayoutRes() = R.layout.invest_idea_vote_detail_content_item

    override fun createBinding(view: View): ContentItemBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        // The layout root must be a TextView, or a ClassCastException is thrown.
        val textView = view as TextView
        return ContentItemBinding(textView, textView)
    }

    override fun bind2(viewBinding: ContentItemBinding, position: Int) {
        with(viewBinding.textView) {
            // Inside with, a bare text would resolve to TextView.text, so the label selects the
            // cell's own markdown source.
            formatter.setMarkdown(this, this@ContentCell.text)
        }
    }

    /**
     * The formatter is left out of the comparison, which keeps equals consistent with hashCode,
     * since both use only text.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ContentCell
        if (text != other.text) return false
        return true
    }

    override fun hashCode(): Int = text.hashCode()
}
