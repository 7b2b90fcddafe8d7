package feed

import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import inv.feature.infoservice.research.api.model.presentation.ResearchDailyViewState

/**
 * What a tap on a feed entry opens: an article, a research comment or a research daily.
 */
sealed class FeedEvent {
    data class ArticleEvent(@JvmField val feedId: Long) : FeedEvent()

    data class CommentForwardEvent(
        @JvmField val viewState: ResearchCommentViewState,
        @JvmField val newestPack: List<ResearchCommentViewState>,
    ) : FeedEvent()

    data class DailyForwardEvent(
        @JvmField val viewState: ResearchDailyViewState,
        @JvmField val newestPack: List<ResearchDailyViewState>,
    ) : FeedEvent()
}
