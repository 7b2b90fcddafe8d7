/*
 * Pairs a feed index with one main event and its related instruments.
 */
package app.feed

import feed.models.FeedInstrument
import feed.models.MainEvent
import page.IndexedItem

data class FeedIndexedMainEvent(
    override val index: FeedItem,
    val mainEvent: MainEvent,
    val instruments: List<FeedInstrument>,
) : IndexedItem<FeedItem>
