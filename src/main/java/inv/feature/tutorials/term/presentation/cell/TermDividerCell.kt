/*
 * Static divider row in the term list. Its binding wraps a root view of any type, and bind2 has
 * nothing to set.
 */
package inv.feature.tutorials.term.presentation.cell

import android.view.View
import app.cells.BindableItem
import databinding.ItemTermDividerBinding
import ru.melrano.investor.R

class TermDividerCell : BindableItem<ItemTermDividerBinding>(0) {

    private val layoutId = R.layout.item_term_divider

    override fun createBinding(view: View): ItemTermDividerBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ItemTermDividerBinding(view)
    }

    override fun getLayoutRes() = layoutId

    override fun bind2(holder: ItemTermDividerBinding, position: Int) { }
}
