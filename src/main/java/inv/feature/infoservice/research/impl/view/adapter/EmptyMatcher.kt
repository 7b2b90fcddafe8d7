/*
 * Reports whether an adapter item is an Empty view state; null or any other type gives false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchReviewDetailsViewState

object EmptyMatcher : (Any?) -> Boolean {
	override fun invoke(item: Any?): Boolean {
		return item is ResearchReviewDetailsViewState.Empty
	}
}
