/*
 * Binds a question's title to help_faq_text_cell, hiding the description and the divider; question
 * stays readable from outside through its public property.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.core.view.isVisible
import app.cells.BindableItem
import help.faq.HelpFaqCategory
import ru.melrano.investor.R

/**
 * A question row. A tap goes to the adapter's click listener.
 */
internal class CategoryQuestionsCell(
    val question: HelpFaqCategory.Question,
) : BindableItem<FaqTextCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_text_cell

    override fun createBinding(view: View): FaqTextCellBinding = FaqTextCellBinding.bind(view)

    override fun bind2(binding: FaqTextCellBinding, position: Int) = with(binding) {
        title.text = question.title
        description.isVisible = false
        divider.isVisible = false
        // The listener is set on every bind, replacing any that a reused view had.
        root.setOnClickListener { onLegacyClick(it, null) }
    }
}
