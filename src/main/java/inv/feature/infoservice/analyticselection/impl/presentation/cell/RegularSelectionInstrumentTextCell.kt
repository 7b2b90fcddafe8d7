/*
 * Renders one FormattedText into a TextView row, using markdown rendering or plain assignment
 * depending on the text's format. Rows are compared by text for identity, and by text plus
 * appearance for content.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import inv.feature.infoservice.core.domain.model.FormattedText
import io.noties.markwon.Markwon
import ru.melrano.investor.R

/**
 * A block of the analysts' text in [textAppearance]; markdown text is rendered through [markwon].
 */
class RegularSelectionInstrumentTextCell(
    val text: FormattedText,
    val textAppearance: Int,
    private val markwon: Markwon,
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_detail_text_item

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        // The layout's root must itself be a TextView, else this cast throws.
        val view = binding.root as TextView
        view.setTextAppearance(textAppearance)
        if (text.isMarkdown()) {
            markwon.setMarkdown(view, text.text.toString())
        } else {
            view.text = text.text
        }
    }

    /**
     * Two cells with the same text but different appearances count as the same item with changed
     * content, because equals also compares textAppearance.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = other is RegularSelectionInstrumentTextCell && other.text == text

    override fun equals(other: Any?): Boolean =
        other is RegularSelectionInstrumentTextCell && other.text == text && other.textAppearance == textAppearance

    override fun hashCode(): Int = text.hashCode()
}
