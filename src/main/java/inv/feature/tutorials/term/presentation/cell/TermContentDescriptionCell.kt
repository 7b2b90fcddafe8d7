/*
 * Shows a term's description text in a single TextView. The text is set again on every bind, so a
 * reused view never keeps text from an earlier term.
 */
package inv.feature.tutorials.term.presentation.cell

import android.view.View
import android.widget.TextView
import app.cells.BindableItem
import databinding.ItemTermContentBinding
import ru.melrano.investor.R

class TermContentDescriptionCell(
    private val description: String
) : BindableItem<ItemTermContentBinding>(0) {

    private val layoutId = R.layout.item_term_content

    override fun createBinding(view: View): ItemTermContentBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        val textView = view as TextView
        // The same TextView is passed as both root and text because the layout's root is the text
        // view itself.
        return ItemTermContentBinding(textView, textView)
    }

    override fun getLayoutRes() = layoutId

    override fun bind2(holder: ItemTermContentBinding, position: Int) {
        holder.text.text = description
    }
}
