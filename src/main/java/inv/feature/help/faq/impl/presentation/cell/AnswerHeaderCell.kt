/*
 * Binds a question's title to help_faq_text_cell, hiding the description and the divider.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.core.view.isVisible
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * The question above its answer.
 */
internal class AnswerHeaderCell(
    private val title: String,
) : BindableItem<FaqTextCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_text_cell

    override fun createBinding(view: View): FaqTextCellBinding = FaqTextCellBinding.bind(view)

    override fun bind2(binding: FaqTextCellBinding, position: Int) = with(binding) {
        // Inside with(binding), title means the binding's TextView, so the cell's own title needs
        // the labeled this.
        this.title.text = this@AnswerHeaderCell.title
        description.isVisible = false
        divider.isVisible = false
    }
}
