/*
 * Reports whether an adapter item is a MapState view state; null or any other type gives false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState

object MapStateMatcher : (Any?) -> Boolean {

	override fun invoke(any: Any?): Boolean {
		return any is ResearchReviewDetailsViewState.MapState
	}
}
