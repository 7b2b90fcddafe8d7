/*
 * Shows a list of author names as one list row: a plural title chosen by the number of authors,
 * with the names joined into one text line below it. An empty list hides the whole row.
 * createBinding looks up the two text views once per view, bind2 fills them or hides the row, and
 * isSameItem treats items with equal author lists as the same item.
 */
package inv.feature.infoservice.sollevel.impl.presentation.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import bindings.AuthorsBinding
import app.cells.BindableItem
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings
import views.ViewFinder

class ThematicSelectionAuthorsCell(
    private val authorsList: List<String>,
) : BindableItem<AuthorsBinding>(0) {

    override fun getLayoutRes() = R.layout.analytic_selection_thematic_authors_item

    override fun createBinding(itemView: View): AuthorsBinding {
        val layout = itemView as LinearLayout
        // id of the view that was looked up last, reported when it is missing
        var id = R.id.authors_list
        val listView = ViewBindings.findChildViewById(itemView, R.id.authors_list) as TextView?
        if (listView != null) {
            id = R.id.authors_title
            val titleView = ViewBindings.findChildViewById(itemView, R.id.authors_title) as TextView?
            if (titleView != null) {
                return AuthorsBinding(layout, layout, listView, titleView)
            }
        }
        val resourceName = itemView.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bind2(viewBinding: AuthorsBinding, position: Int) {
        if (authorsList.isEmpty()) {
            // GONE rather than INVISIBLE, so an empty author list takes up no space in the list.
            viewBinding.layout.visibility = View.GONE
        } else {
            viewBinding.layout.visibility = View.VISIBLE
            // getQuantityString picks the plural form from the count, so a list of 3 names selects
            // the form for 3.
            viewBinding.authorsTitle.text = resources.getQuantityString(
                R.plurals.analytic_selection_thematic_authors,
                authorsList.size
            )
            // joinToString uses its default ", " separator, so ["A", "B"] is shown as "A, B".
            viewBinding.authorsList.text = authorsList.joinToString()
        }
    }

    override fun isSameItem(other: BindableItem<*>): Boolean {
        if (this === other) return true
        if (javaClass != other.javaClass) return false
        other as ThematicSelectionAuthorsCell
        return authorsList == other.authorsList
    }

}
