/*
 * Shows a row in the order book with a single caption, whose text the caller picks as a string
 * resource. createBinding requires the caption view and throws with its ID name if it is missing.
 * bind2 sets the text from captionRes on each bind.
 */
package inv.feature.instrument.dom.presentation.cell

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import app.cells.BindableItem
import dombinding.DomNoDemandBinding
import ru.melrano.investor.R
import androidx.viewbinding.ViewBindings

class DomNoDemandCell(
    @StringRes private val captionRes: Int
) : BindableItem<DomNoDemandBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.instrument_dom_item_no_demand

    override fun createBinding(view: View): DomNoDemandBinding {
        val captionView: TextView? = ViewBindings.findChildViewById(view, R.id.caption)
        if (captionView == null) {
            val resourceName = view.resources.getResourceName(R.id.caption)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
        return DomNoDemandBinding(view as LinearLayout, captionView)
    }

    override fun bind2(binding: DomNoDemandBinding, position: Int) {
        // setText with an ID resolves the string from the view's resources when the cell is bound.
        binding.caption.setText(captionRes)
    }
}
