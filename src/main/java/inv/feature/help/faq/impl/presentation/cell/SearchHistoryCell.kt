/*
 * Binds a recent query to help_faq_text_cell with no description; a constructor flag decides the
 * divider.
 */
package inv.feature.help.faq.impl.presentation.cell

import android.view.View
import androidx.core.view.isVisible
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * A recent search query. A tap goes to the adapter's click listener.
 */
internal class SearchHistoryCell(
    val title: String,
    private val divider: Boolean,
) : BindableItem<FaqTextCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.help_faq_text_cell

    override fun createBinding(view: View): FaqTextCellBinding = FaqTextCellBinding.bind(view)

    override fun bind2(binding: FaqTextCellBinding, position: Int) = with(binding) {
        // Inside with(binding), title and divider name the binding's views, so the cell's own
        // values need the labeled this.
        this.title.text = this@SearchHistoryCell.title
        description.isVisible = false
        this.divider.isVisible = this@SearchHistoryCell.divider
        root.setOnClickListener { onLegacyClick(it, null) }
    }
}
