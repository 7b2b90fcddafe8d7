/*
 * Matches any ResearchCommentViewState, including its subtypes; null and all other types yield
 * false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState

object ResearchCommentViewStateMatcher : (Any?) -> Boolean {
    override fun invoke(data: Any?): Boolean {
        return data is ResearchCommentViewState
    }
}
