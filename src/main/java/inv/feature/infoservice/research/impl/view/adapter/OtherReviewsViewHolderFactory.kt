/*
 * Builds an OtherReviewsViewHolder with the retry callback and the ResearchDailyViewState change
 * callback given at construction, passed in that order, so every holder from one factory shares
 * both.
 */
package inv.feature.infoservice.research.impl.view.adapter

import android.view.View
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import research.review.ui.OtherReviewsViewHolder

internal class OtherReviewsViewHolderFactory(
		private val onRetry: () -> Unit,
		private val onStateChanged: (ResearchDailyViewState) -> Unit
) : (View) -> OtherReviewsViewHolder {

	override fun invoke(view: View): OtherReviewsViewHolder {
		return OtherReviewsViewHolder(view, onRetry, onStateChanged)
	}
}
