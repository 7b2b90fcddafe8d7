/*
 * Pairs the main feed's content with its current loading state.
 */
package feed.state

import inv.feature.feed.main.impl.presentation.model.state.FeedState

data class FeedMainDataState(
    val data: FeedMainData,
    val state: FeedState
)
