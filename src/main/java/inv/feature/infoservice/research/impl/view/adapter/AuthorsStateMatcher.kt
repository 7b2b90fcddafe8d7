/*
 * Returns true only for authors view states, so the delegate using this matcher claims those
 * items; null and other types yield false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState

object AuthorsStateMatcher : (Any?) -> Boolean {
    override fun invoke(data: Any?): Boolean {
        return data is ResearchCommentDetailsViewState.Authors
    }
}
