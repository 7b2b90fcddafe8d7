package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState

object ForecastMatcher : (Any?) -> Boolean {
	override fun invoke(item: Any?): Boolean {
		// Only Forecast items match; a null item or any other type gives false.
		return item is ResearchReviewDetailsViewState.Forecast
	}
}
