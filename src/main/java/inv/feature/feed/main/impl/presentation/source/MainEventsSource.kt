/*
 * Fetches one page of main events, attaches instruments looked up by ISIN, and returns them with
 * the key for the next page. The next key keeps the incoming limit and filters, starts at the last
 * event's time and excludes events already returned at that time.
 */
package inv.feature.feed.main.impl.presentation.source

import app.feed.FeedIndexedMainEvent
import app.feed.FeedItem
import app.research4.MainEventsKey
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import java.util.concurrent.CancellationException
import page.Page
import page.PagingSource

internal class MainEventsSource(
    private val eventsRepository: FeedRepository,
    private val tagsRepository: FilterRepository,
) : PagingSource<MainEventsKey, FeedIndexedMainEvent> {

    override suspend fun load(key: MainEventsKey): Page<MainEventsKey, FeedIndexedMainEvent> {
        val incomingEvents = eventsRepository.fetchFeed(
            limit = key.limit,
            from = key.from,
            to = null,
            exclude = key.exclude,
            mark = key.mark,
            sectorIds = key.sectorIds,
            topicIds = key.topicIds,
        )

        val isins = incomingEvents.flatMap { it.instrumentIsin }
        // A failed instrument lookup leaves the events without instruments instead of failing the page
        val loadedInstruments = try {
            tagsRepository.saveFilters(isins)
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation still propagates instead of being swallowed by
            // the Throwable branch.
            throw e
        } catch (e: Throwable) {
            emptyList()
        }
        val instruments = loadedInstruments.associateBy { it.isin }

        // Null on an empty page, giving a next key with no start time and an empty exclude list.
        // If the last three events have times A, B, B, from is B and both B ids are excluded.
        val from = incomingEvents.lastOrNull()?.time?.toInstant()
        // Events sharing the last timestamp are excluded from the next request
        val fixedKey = MainEventsKey(
            limit = key.limit,
            from = from,
            exclude = incomingEvents.takeLastWhile { it.time.toInstant() == from }.map { it.id },
            mark = key.mark,
            sectorIds = key.sectorIds,
            topicIds = key.topicIds,
        )

        val events = incomingEvents.map {
            FeedIndexedMainEvent(
                index = FeedItem(it.time, false),
                it,
                instruments = if (it.instrumentIsin.isEmpty()) {
                    emptyList()
                } else {
                    // ISINs missing from the lookup are dropped, and distinct removes repeated
                    // instruments.
                    it.instrumentIsin.asSequence().mapNotNull(instruments::get).distinct().toList()
                },
            )
        }

        return Page(fixedKey, data = events)
    }

}
