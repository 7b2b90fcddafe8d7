package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState

object SpaceMatcher : (Any?) -> Boolean {

	override fun invoke(item: Any?): Boolean {
		// Only Space items match; a null item or any other type gives false.
		return item is ResearchReviewDetailsViewState.Space
	}
}
