/*
 * Shows one name/value row from WelveLioMarketDataViewState in a DesignPropertyCell, with an info
 * tooltip only when a hint exists and a divider on every row except the last.
 */
package inv.feature.infoservice.welvelio.impl.presentation.cell

import android.view.View
import ideabinding.PropertyItemBinding as PropertyCellHolder
import inv.design.components.cell.DesignPropertyCell
import app.invest.disclaimer.WelveLioMarketDataViewState
import ru.melrano.investor.R
import app.cells.b_2

internal data class PropertyCell(
	val data: WelveLioMarketDataViewState,
	val isLast: Boolean,
) : b_2<PropertyCellHolder>(0) {

	override fun getLayoutRes(): Int = R.layout.invest_idea_vote_detail_property_item

	override fun createBinding(view: View): PropertyCellHolder {
		// The cast requires the layout's root view to be a DesignPropertyCell; any other root
		// throws ClassCastException.
		val cell = view as DesignPropertyCell
		return PropertyCellHolder(cell, cell)
	}

	override fun bind2(viewBinding: PropertyCellHolder, position: Int) {
		with(viewBinding.cell) {
			setTextWithHint(data.name)
			setTextWithHintContentDescription(data.name)
			setPropertyText(data.value.orEmpty())
			setPropertyTextContentDescription(data.value.orEmpty())
			setSubtileVisible(false)
			// A non-null hint sets the tooltip and shows the icon; a null hint hides the icon.
			data.hint?.let {
				setTooltipData(it)
				setInfoIconVisible(true)
			} ?: setInfoIconVisible(false)
			setDividerVisible(!isLast)
		}
	}
}
