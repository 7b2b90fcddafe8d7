/*
 * Returns true only for disclaimer view states, so the matching delegate claims those items; null
 * and other types yield false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState

object DisclaimerStateMatcher : (Any?) -> Boolean {
    override fun invoke(data: Any?): Boolean {
        return data is ResearchCommentDetailsViewState.Disclaimer
    }
}
