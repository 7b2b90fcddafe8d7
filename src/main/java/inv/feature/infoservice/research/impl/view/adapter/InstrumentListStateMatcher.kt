/*
 * Returns true only for instrument list view states, so the matching delegate claims those items;
 * null and other types yield false.
 */
package inv.feature.infoservice.research.impl.view.adapter

import inv.feature.infoservice.research.impl.model.presentation.ResearchCommentDetailsViewState

object InstrumentListStateMatcher : (Any?) -> Boolean {
    override fun invoke(data: Any?): Boolean {
        return data is ResearchCommentDetailsViewState.InstrumentList
    }
}
