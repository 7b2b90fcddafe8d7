package inv.feature.recommendations.presentation.cell

import android.view.View
import app.cells.BindableItem
import ui.binding6.HeaderFieldsAltBinding
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R
import z4.a_2

/**
 * Plain section header. The same view fills both fields of the binding, and only secondField
 * receives the title.
 */
class RegularSelectionHeaderCell(
    private val title: String,
) : BindableItem<a_2>(0) {
    override val layoutRes = R.layout.regular_selections_header_cell

    override fun createBinding(view: View): a_2 {
        return HeaderFieldsAltBinding(
            view as DesignHeaderBasicField,
            view,
        )
    }

    override fun bind(viewBinding: a_2, position: Int) {
        (viewBinding as HeaderFieldsAltBinding)
            .secondField
            .setTitleText(title)
    }
}
