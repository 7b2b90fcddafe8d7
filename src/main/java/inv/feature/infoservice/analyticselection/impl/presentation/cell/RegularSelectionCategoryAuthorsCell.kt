/*
 * Renders a category's authors and an all-authors link as one clickable text row in a list. bind2
 * fills the root view's text and click listener. isSameItem, equals and hashCode tell the list
 * whether this is the same row and whether its content changed.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import app.cells.BindableItem
import inv.feature.infoservice.analyticselection.impl.databinding.AnalyticSelectionAuthorsItemBinding
import inv.feature.infoservice.core.domain.model.enums.PublicationBrand
import ru.melrano.investor.R

/**
 * The category's analysts under its instruments, followed by the link [allAuthorsTitle]; a click
 * calls [onAllAuthorsClick].
 */
class RegularSelectionCategoryAuthorsCell(
    val authorsData: List<String>,
    val allAuthorsTitle: String,
    @JvmField val onAllAuthorsClick: () -> Unit,
    val brand: PublicationBrand,
) : BindableItem<AnalyticSelectionAuthorsItemBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_authors_item

    override fun createBinding(view: View) = AnalyticSelectionAuthorsItemBinding.bind(view)

    override fun bind2(binding: AnalyticSelectionAuthorsItemBinding, position: Int) {
        // Blank names are dropped before the title is appended, with each entry on its own line.
        // For example, names A, blank and B with title All give three lines: A, B and All.
        binding.root.text = (authorsData.filter { it.isNotBlank() } + allAuthorsTitle).joinToString("\n")
        binding.root.setOnClickListener { onAllAuthorsClick() }
    }

    /**
     * Any two authors cells count as the same item whatever their data; equals then tells whether
     * the content changed.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = other is RegularSelectionCategoryAuthorsCell

    override fun equals(other: Any?): Boolean =
        other is RegularSelectionCategoryAuthorsCell && other.authorsData == authorsData &&
            other.allAuthorsTitle == allAuthorsTitle && other.brand == brand

    /**
     * Uses only authorsData, which stays consistent with equals because equal cells always have
     * equal authorsData.
     */
    override fun hashCode(): Int = authorsData.hashCode()
}
