/*
 * Shows only the hint line of the property layout, hiding its title and value.
 */
package inv.feature.infoservice.analyticselection.impl.presentation.cell

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.viewbinding.ViewBinding
import app.cells.BindableItem
import app.selection.disclaimer.SelectionParameterState
import ru.melrano.investor.R

/**
 * A figure shown only as its hint text (a growth that isn't positive, for one).
 */
class RegularSelectionInstrumentHintCell(
    val hint: SelectionParameterState.Hint,
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_detail_property_item

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        val root = binding.root
        // The property cell uses the same layout and shows title and value, so a reused view needs
        // both hidden and the hint shown again on each bind.
        root.findViewById<TextView>(R.id.title)!!.isVisible = false
        root.findViewById<TextView>(R.id.value)!!.isVisible = false
        root.findViewById<TextView>(R.id.hint)!!.apply {
            setText(this@RegularSelectionInstrumentHintCell.hint.hint)
            isVisible = true
        }
    }

    /**
     * Identity and content both compare the whole hint, so a different hint counts as a different
     * item rather than a changed one.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean = other is RegularSelectionInstrumentHintCell && other.hint == hint

    override fun equals(other: Any?): Boolean = other is RegularSelectionInstrumentHintCell && other.hint == hint

    override fun hashCode(): Int = hint.hashCode()
}
