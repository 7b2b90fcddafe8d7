/*
 * Navigation targets for the research comment screens: each names its fragment class by string and
 * carries an optional list of view states. CommentList passes no states, while Details holds the
 * opened comment and an optional newest batch.
 */
package inv.feature.infoservice.research.api.presentation.navigation

import inv.convey.screen.FragmentScreen
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import kotlinx.parcelize.Parcelize

sealed class ResearchCommentScreen(
    open val viewStates: List<ResearchCommentViewState>?,
    name: String
) : FragmentScreen(name) {

    @Parcelize
    object CommentList : ResearchCommentScreen(
        viewStates = null,
        name = "inv.feature.infoservice.research.impl.view.ResearchCommentListFragment"
    )

    /**
     * Details exposes newestPack, not viewState, as the shared viewStates list.
     */
    @Parcelize
    data class Details(
        val viewState: ResearchCommentViewState,
        val newestPack: List<ResearchCommentViewState>?,
    ) : ResearchCommentScreen(
        viewStates = newestPack,
        name = "inv.feature.infoservice.research.impl.view.ResearchCommentDetailsFragment"
    )
}
