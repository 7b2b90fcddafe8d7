package app.feed

import inv.feature.feed.core.api.domain.model.FeedSource

/**
 * Sectors use the same FeedSource element type as sources.
 */
data class IxreTraVO(
    val sources: List<FeedSource>,
    val sectors: List<FeedSource>,
    val actionText: CharSequence,
    val isAnySelected: Boolean,
)
