/*
 * Name and value row with an optional info icon, built on RaldaNexPropertyCell. Each bind sets the
 * texts, text appearances, divider and tooltip. It then picks the icon click behaviour: the
 * caller's listener if one is given, otherwise the view's own tooltip display.
 */
package inv.feature.raldanex.presentation.cells

import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding6.PropertyCellHolder
import inv.feature.raldanex.presentation.customview.RaldaNexPropertyCell
import app.cells.BindableItem
import ru.melrano.investor.R

internal class FieldCell(
    val name: String,
    val nameTextAppearance: Int,
    val value: String,
    val valueTextAppearance: Int,
    val infoTip: String,
    val dividerVisible: Boolean,
    val onTooltipShownListener: ((String) -> Unit)?,
    val onInfoClickListener: (() -> Unit)?
) : BindableItem<ViewBinding>() {

    override fun createBinding(view: View): ViewBinding {
        return PropertyCellHolder(view as RaldaNexPropertyCell)
    }

    override fun getLayoutRes(): Int = R.layout.cp_layout_field_cell

    override fun bind2(viewHolder: ViewBinding, position: Int) {
        with((viewHolder as PropertyCellHolder).rootView) {
            // The icon shows if there is tooltip text or a click listener; for example, an infoTip
            // of "" with a null listener hides it.
            setIconVisible(infoTip.isNotEmpty() || onInfoClickListener != null)
            setName(name)
            setNameTextAppearance(nameTextAppearance)
            setValue(value)
            setValueTextAppearance(valueTextAppearance)
            tooltipText = infoTip
            setDividerVisible(dividerVisible)
            // The given click listener is attached; without one, the icon click shows the tooltip.
            if (onInfoClickListener != null) onInfoIconClickListener = { _, _ -> onInfoClickListener.invoke() }
            else onInfoIconClickListener = showTooltipListener
            // Assigned even when null, so a recycled view drops the previous row's callback.
            this.onTooltipShownListener = onTooltipShownListener
        }
    }
}
