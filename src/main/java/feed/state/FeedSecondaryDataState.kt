/*
 * Pairs secondary feed items with that feed's own loading state.
 */
package feed.state

import inv.feature.feed.main.impl.presentation.model.state.FeedSecondaryState

data class FeedSecondaryDataState(
    val data: List<Any>,
    val state: FeedSecondaryState
)
