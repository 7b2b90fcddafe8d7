/*
 * Shows one label string as the title of a header field in a list. The binding wraps the inflated
 * root view directly, so the layout's root must be a DesignHeaderBasicField, or the cast throws
 * ClassCastException.
 */
package inv.feature.tutorials.term.presentation.cell

import android.view.View
import app.cells.BindableItem
import databinding.ItemTermLabelLetterBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

class LabelLetterCell(
    private val labelLetter: String
) : BindableItem<ItemTermLabelLetterBinding>(0) {

    private val layoutId = R.layout.item_term_label_letter

    override fun createBinding(view: View): ItemTermLabelLetterBinding {
        if (view == null) {
            throw NullPointerException("rootView")
        }
        return ItemTermLabelLetterBinding(view as DesignHeaderBasicField)
    }

    override fun getLayoutRes() = layoutId

    override fun bind2(holder: ItemTermLabelLetterBinding, position: Int) {
        holder.root.setTitleText(labelLetter)
    }
}
