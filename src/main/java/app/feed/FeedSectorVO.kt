/*
 * Pairs a feed sector with whether it is currently selected.
 */
package app.feed

import feed.models.FeedSector

data class FeedSectorVO(
    val sector: FeedSector,
    val isSelected: Boolean,
)
