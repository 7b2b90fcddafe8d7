/*
 * A list row whose only bound content is the text of the button with id button.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import android.widget.Button
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import ru.melrano.investor.R

/**
 * The instrument's action button with the text [title]; its click goes to the adapter's click
 * listener.
 */
class RegularSelectionInstrumentButtonCell(
    val title: String,
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_detail_action_item

    /**
     * The binding just wraps the inflated view, and the button is found by id on each call. A
     * layout without that id throws a NullPointerException through the !! operator.
     */
    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        binding.root.findViewById<Button>(R.id.button)!!.text = title
    }

    override fun isClickable(): Boolean = true

    override fun getClickableView(binding: ViewBinding): View = binding.root.findViewById<Button>(R.id.button)!!

    /**
     * Any two button cells are the same item; equals on title decides whether the text changed.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = other is RegularSelectionInstrumentButtonCell

    override fun equals(other: Any?): Boolean = other is RegularSelectionInstrumentButtonCell && other.title == title

    override fun hashCode(): Int = title.hashCode()
}
