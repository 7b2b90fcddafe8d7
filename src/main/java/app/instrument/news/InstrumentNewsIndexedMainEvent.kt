package app.instrument.news

import feed.models.FeedInstrument
import feed.models.MainEvent
import page.IndexedItem

/**
 * Pairs one main event with its instruments at its page index.
 */
data class InstrumentNewsIndexedMainEvent(
    override val index: WrapItem,
    val mainEvent: MainEvent,
    val instruments: List<FeedInstrument>
) : IndexedItem
