/*
 * Fills the title, value and hint lines of the property layout from one parameter value.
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
 * One of the instrument's market figures: its name, its value (with the period it is for, when
 * the figure has one) and its hint.
 */
class RegularSelectionInstrumentPropertyCell(
    val property: SelectionParameterState.Value,
) : BindableItem<ViewBinding>() {

    override fun getLayoutRes(): Int = R.layout.analytic_selection_detail_property_item

    override fun createBinding(view: View): ViewBinding = ViewBinding { view }

    override fun bind2(binding: ViewBinding, position: Int) {
        val root = binding.root
        root.findViewById<TextView>(R.id.title)!!.apply {
            text = property.text
            isVisible = true
        }
        // additionalInfo or its period may be null. A null or empty period leaves the value bare;
        // otherwise the period follows after a space, so value 5.2% with period 1Y shows 5.2% 1Y.
        val period = property.additionalInfo?.period
        root.findViewById<TextView>(R.id.value)!!.apply {
            text = if (period.isNullOrEmpty()) property.value else "${property.value} $period"
            isVisible = true
        }
        root.findViewById<TextView>(R.id.hint)!!.apply {
            text = property.hint
            // The hint line shows only for non-empty text. Visibility is set on every bind because
            // the hint cell hides title and value in the same layout.
            isVisible = property.hint.isNotEmpty()
        }
    }

    /**
     * Cells are the same item when the figure names match; equals on the whole property catches
     * changes to value or hint.
     */
    override fun isSameItem(other: BindableItem<*>): Boolean =
        other is RegularSelectionInstrumentPropertyCell && other.property.text == property.text

    override fun equals(other: Any?): Boolean = other is RegularSelectionInstrumentPropertyCell && other.property == property

    override fun hashCode(): Int = property.hashCode()
}
