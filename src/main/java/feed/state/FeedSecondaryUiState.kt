/*
 * Render model for the secondary feed; it has the same fields as the main feed's model except the
 * progress flag, the header and the filters.
 */
package feed.state

import inv.requkler.paging.LoadState

data class FeedSecondaryUiState(
    val isScrollEnabled: Boolean,
    val shouldScrollToTop: Boolean,
    val isErrorVisible: Boolean,
    val isSwipeRefreshEnabled: Boolean,
    val isSwipeRefreshActive: Boolean,
    val isShimmersVisible: Boolean,
    val canSkipData: Boolean,
    val paginatorLoadState: LoadState,
    val data: List<Any>,
    val pageData: List<Any>?,
    val error: Throwable?
)
