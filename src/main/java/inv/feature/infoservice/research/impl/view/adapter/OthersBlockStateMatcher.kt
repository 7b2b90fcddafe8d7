/*
 * Returns true only for others block view states, so the matching delegate claims those items;
 * null and other types yield false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState

object OthersBlockStateMatcher : (Any?) -> Boolean {
    override fun invoke(data: Any?): Boolean {
        return data is ResearchCommentDetailsViewState.OthersBlock
    }
}
