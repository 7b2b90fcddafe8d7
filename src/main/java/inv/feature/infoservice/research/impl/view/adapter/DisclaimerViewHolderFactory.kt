/*
 * Builds a DisclaimerViewHolder with the click callback and expanded flag fixed at construction,
 * so every holder from one factory gets the same pair.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import research.review.ui.DisclaimerViewHolder

internal class DisclaimerViewHolderFactory(
		private val expanded: Boolean,
		private val onClick: () -> Unit
): (View) -> DisclaimerViewHolder {

	override fun invoke(view: View): DisclaimerViewHolder {
		// The holder takes the callback before the flag, the reverse of this class's constructor.
		return DisclaimerViewHolder(view, onClick, expanded)
	}
}
