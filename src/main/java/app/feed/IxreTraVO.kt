package app.feed

import inv.feature.feed.main.impl.presentation.model.FilterItem
import filters.FeedSource

/**
 * Sectors use the same FilterItem element type as sources.
 */
data class IxreTraVO(
    val sources: List<FilterItem>,
    val sectors: List<FilterItem>,
    val actionText: CharSequence,
    val isAnySelected: Boolean,
)
