/*
 * Flat render model for the main feed screen: visibility, scroll and refresh flags, paginator load
 * state, the full data plus an optional page list, header, filters and the error, if any.
 */
package feed.state

import feed.FeedFilter
import feed.ResearchCard
import inv.requkler.paging.LoadState

data class FeedMainUiState(
    val isScrollEnabled: Boolean,
    val shouldScrollToTop: Boolean,
    val isErrorVisible: Boolean,
    val isSwipeRefreshEnabled: Boolean,
    val isSwipeRefreshActive: Boolean,
    val isProgressVisible: Boolean,
    val isShimmersVisible: Boolean,
    val canSkipData: Boolean,
    val paginatorLoadState: LoadState,
    val data: List<Any>,
    val pageData: List<Any>?,
    val header: ResearchCard?,
    val filters: List<FeedFilter>,
    val error: Throwable?
)
