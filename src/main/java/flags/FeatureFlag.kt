package flags

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState
import inv.feature.infoservice.research.api.presentation.navigation.ResearchCommentScreen
import inv.feature.infoservice.research.api.presentation.navigation.ResearchDailyScreen
import research.presentation.ResearchScreenFactory

/**
 * The research feature's ResearchScreenFactory. With no initial state it opens the list screen,
 * else the details screen of that state, carrying the preview pack along.
 */
class FeatureFlag(val researchEnabled: Boolean) : ResearchScreenFactory {

    @Suppress("UNCHECKED_CAST")
    override fun dailyScreen(initialState: ResearchDailyViewState?, previewData: List<Any?>?): ResearchDailyScreen =
        if (initialState == null) {
            ResearchDailyScreen.DailyList
        } else {
            ResearchDailyScreen.Review(initialState, previewData as List<ResearchDailyViewState>?)
        }

    override fun commentScreen(
        initialState: ResearchCommentViewState?,
        previewData: List<ResearchCommentViewState>?
    ): ResearchCommentScreen =
        if (initialState == null) {
            ResearchCommentScreen.CommentList
        } else {
            ResearchCommentScreen.Details(initialState, previewData)
        }
}
