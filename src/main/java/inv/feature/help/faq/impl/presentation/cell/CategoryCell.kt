/*
 * Binds a category to help_faq_text_cell; the divider flag from the constructor decides whether
 * the divider shows.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.core.view.isVisible
import app.cells.BindableItem
import help.faq.HelpFaqCategory
import ru.melrano.investor.R

/**
 * A FAQ category row: its title and description. A tap goes to the adapter's click listener.
 */
internal class CategoryCell(
    val category: HelpFaqCategory,
    private val divider: Boolean,
) : BindableItem<FaqTextCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_text_cell

    override fun createBinding(view: View): FaqTextCellBinding = FaqTextCellBinding.bind(view)

    override fun bind2(binding: FaqTextCellBinding, position: Int) = with(binding) {
        title.text = category.title
        description.text = category.description
        // A blank description hides its view, so a category with only a title shows as one line.
        description.isVisible = category.description.isNotBlank()
        // The labeled this picks the constructor flag over the binding's divider view of the same
        // name.
        this.divider.isVisible = this@CategoryCell.divider
        root.setOnClickListener { onLegacyClick(it, null) }
    }
}
