/*
 * Shows a fixed row for a search with no results. The layout's root must be a TextView, and bind2
 * sets nothing, so everything the row shows comes from the layout.
 */
package inv.feature.tutorials.term.presentation.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import databinding.ItemNoSearchResultBinding
import ru.melrano.investor.R

class NoSearchResultCell : BindableItem<ItemNoSearchResultBinding>(0) {

    private val layoutId = R.layout.item_no_search_result

    override fun createBinding(view: View): ItemNoSearchResultBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ItemNoSearchResultBinding(view as TextView)
    }

    override fun getLayoutRes() = layoutId

    override fun bind2(holder: ItemNoSearchResultBinding, position: Int) { }
}
