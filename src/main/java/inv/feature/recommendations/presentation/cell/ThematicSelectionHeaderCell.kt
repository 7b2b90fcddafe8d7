package inv.feature.recommendations.presentation.cell

import android.view.View
import ui.binding6.HeaderFieldsOtherBinding
import app.cells.BindableItem
import app.accessibility.asAccessibilityText
import ru.pellalor.nova.components.readonly.DesignHeaderBasicField
import ru.melrano.investor.R

/**
 * Заголовок списка тематических подборок
 *
 * @property title текст заголовка
 */
internal data class ThematicSelectionHeaderCell(
    private val title: CharSequence,
) : BindableItem<HeaderFieldsOtherBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.whattobuy_header_cell

    override fun createBinding(view: View): HeaderFieldsOtherBinding =
        HeaderFieldsOtherBinding((view as DesignHeaderBasicField), view)

    override fun bind2(viewHolder: HeaderFieldsOtherBinding, position: Int) {
        viewHolder.secondField.setTitleText(title)
        // The accessibility text is the title as a screen reader speaks it, while the visible
        // text is the raw title.
        viewHolder.secondField.contentDescription = title.toString().asAccessibilityText()
    }
}
