/*
 * Shows a header with a single title. The root DesignHeaderBasicField is passed as both views of
 * the binding, and bind2 writes the title into its secondField on each bind.
 */
package inv.feature.recommendations.presentation.cell

import android.view.View
import app.cells.BindableItem
import ui.binding6.HeaderFieldsAltBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import androidx.viewbinding.ViewBinding

class RegularSelectionHeaderCell(
    private val title: String,
) : BindableItem<ViewBinding>(0) {
    override fun getLayoutRes(): Int = R.layout.regular_selections_header_cell

    override fun createBinding(view: View): ViewBinding {
        return HeaderFieldsAltBinding(
            view as DesignHeaderBasicField,
            view,
        )
    }

    override fun bind2(viewBinding: ViewBinding, position: Int) {
        (viewBinding as HeaderFieldsAltBinding)
            .secondField
            .setTitleText(title)
    }
}
