/*
 * Builds a StockIndicatorsViewHolder for an inflated view and tells it whether to show a divider.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.StockIndicatorsViewHolder

internal class StockIndicatorsViewHolderFactory: (View) -> StockIndicatorsViewHolder {

	private val enabled = true
	private val visible = true

	override fun invoke(view: View): StockIndicatorsViewHolder {
		// Both flags are constant true, so every holder gets hasDivider set to true.
		val hasDivider = enabled && visible
		return StockIndicatorsViewHolder(view, hasDivider)
	}
}
