/*
 * Builds an InstrumentsViewHolder and hands it the onSelect callback given at construction, which
 * takes an InstrumentViewState; every holder from one factory shares it.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import instrument.view.InstrumentViewState
import research.review.ui.InstrumentsViewHolder

internal class InstrumentsViewHolderFactory(
		private val onSelect: (InstrumentViewState) -> Unit
) : (View) -> InstrumentsViewHolder {

	override fun invoke(view: View): InstrumentsViewHolder {
		return InstrumentsViewHolder(view, onSelect)
	}
}
