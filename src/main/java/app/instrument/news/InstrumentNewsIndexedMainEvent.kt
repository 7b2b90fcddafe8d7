/*
 * Pairs a feed main event and its instruments with the feed item that indexes it in paged lists.
 */
package app.instrument.news

import feed.models.FeedInstrument
import feed.models.MainEvent
import page.IndexedItem
import app.feed.FeedItem

data class InstrumentNewsIndexedMainEvent(
    override val index: FeedItem,
    val mainEvent: MainEvent,
    val instruments: List<FeedInstrument>
) : IndexedItem<FeedItem>
