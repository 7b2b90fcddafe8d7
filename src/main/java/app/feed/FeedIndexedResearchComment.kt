/*
 * Pairs a feed index with one research comment, a list of comment view states, and related
 * instruments.
 */
package app.feed

import feed.models.FeedInstrument
import inv.feature.infoservice.research.api.model.presentation.ResearchCommentViewState
import page.IndexedItem

/**
 * Implements IndexedItem with FeedItem as its index type.
 */
data class FeedIndexedResearchComment(
    override val index: FeedItem,
    val comment: ResearchCommentViewState,
    val newestPack: List<ResearchCommentViewState>,
    val instruments: List<FeedInstrument>,
) : IndexedItem<FeedItem>
