/*
 * Binds a MelteNorInfoViewState to a DesignPropertyCell: a title, a value, and an optional tooltip
 * built from the hint.
 */
package inv.feature.corpactionscoreui.presentation.cells

import android.view.View
import ui.binding3.PropertyCellBinding
import app.cells.BindableItem
import inv.design.components.cell.DesignPropertyCell
import ru.melrano.investor.R
import viewstate.MelteNorInfoViewState

internal class FensaVioInfoCell(
    private val state: MelteNorInfoViewState
) : BindableItem<PropertyCellBinding>(0) {

    override fun getLayoutRes(): Int = R.layout.corp_action_details_info_item_view

    /**
     * The layout's root view must be a DesignPropertyCell, or this cast throws ClassCastException.
     */
    override fun createBinding(rootView: View): PropertyCellBinding = PropertyCellBinding(rootView as DesignPropertyCell)

    override fun bind2(binding: PropertyCellBinding, position: Int) = with(binding.propertyCell) {
        setTextWithHint(state.title.resolve(resources).toString())
        setPropertyText(state.value.resolve(resources).toString())
        // When a hint is present it is resolved and used as tooltip text; when the hint is null,
        // the info icon is hidden instead.
        state.hint
            ?.let { setTooltipData(it.resolve(resources).toString()) }
            ?: setInfoIconVisible(false)
        setDividerVisible(state.isDividerVisible)
    }
}
