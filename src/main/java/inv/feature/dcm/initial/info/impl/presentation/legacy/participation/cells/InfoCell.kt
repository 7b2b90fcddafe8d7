/*
 * Shows a title–value property row with a divider and an info icon that appears only when tooltip
 * text is given. As a data class, its equality compares all four fields, including the style
 * resource.
 */
package inv.feature.dcm.initial.info.impl.presentation.legacy.participation.cells

import android.view.View
import androidx.annotation.StyleRes
import app.cells.BindableItem
import app.ui.binding7.PropertyCellAltBinding
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R

/**
 * Ячейка информации с заголовком, значением и, опционально, тултипом
 *
 * @property title заголовок ячейки
 * @property value значение
 * @property tooltip опциональный текст тултипа
 */
@Suppress("DataClassContainsFunctions")
data class InfoCell(
    private val title: String,
    private val value: String,
    private val tooltip: String?,
    @StyleRes private val style: Int,
) : BindableItem<PropertyCellAltBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.legacy_ibo_participation_info_cell

    override fun createBinding(view: View): PropertyCellAltBinding {
        val viewBinding = PropertyCellAltBinding(view as DesignPropertyCell)
        // The divider is turned on once, when the binding is created; bind2 never changes it.
        viewBinding.rootView.setDividerVisible(true)
        return viewBinding
    }

    override fun bind2(viewBinding: PropertyCellAltBinding, position: Int) {
        viewBinding.rootView.apply {
            // The same style resource is applied to both the title and the value text.
            setTextWithHintAppearance(style)
            setTextWithHint(title)
            setPropertyAppearance(style)
            setPropertyText(value)
            // Qualified with this@InfoCell so the name resolves to the cell's field rather than
            // anything on the apply receiver.
            val tooltip = this@InfoCell.tooltip
            // Only null hides the icon; an empty string still shows it.
            setInfoIconVisible(tooltip != null)
            if (tooltip != null) {
                setTooltipData(tooltip)
            }
        }
    }
}
