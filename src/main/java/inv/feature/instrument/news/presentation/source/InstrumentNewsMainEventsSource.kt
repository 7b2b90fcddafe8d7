/*
 * Loads one page of news events: it fetches feed events for the key's filters, looks up instrument
 * data for every ISIN those events mention, and builds the key for the next page. Paging is by
 * publication time. The next key starts from the last event's time and excludes the ids of events
 * that share that time, so those events are not returned twice.
 */
package inv.feature.instrument.news.presentation.source

import app.instrument.news.InstrumentNewsIndexedMainEvent
import app.instrument.news.InstrumentNewsMainEventsKey
import app.feed.FeedItem
import feed.repository.FeedRepository
import feed.repository.FilterRepository
import page.Page
import page.PagingSource
import java.util.concurrent.CancellationException

class InstrumentNewsMainEventsSource(val feedRepository: FeedRepository, val filterRepository: FilterRepository): PagingSource<InstrumentNewsMainEventsKey, InstrumentNewsIndexedMainEvent> {
    override suspend fun load(key: InstrumentNewsMainEventsKey): Page<InstrumentNewsMainEventsKey, InstrumentNewsIndexedMainEvent> {
        // This fetch is not wrapped in try, so its failures reach the caller, unlike the filter
        // lookup below.
        val events = feedRepository.fetchFeed(
            key.limit,
            from = key.from,
            null,
            key.exclude,
            key.mark,
            key.sectorIds,
            key.topicIds,
            key.issuerIds
        )

        // Collects every ISIN of every event in order; duplicates are kept.
        val isins = ArrayList<String>()

        for (event in events) {
            isins.addAll(event.instrumentIsin)
        }

        // A failed filter lookup leaves the page with no instruments instead of failing it.
        // Cancellation is rethrown so that coroutine cancellation is not swallowed.
        val filters = try {
            filterRepository.saveFilters(isins)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            emptyList()
        }

        // If two filters share an ISIN, associateBy keeps the later one.
        val filterMap = filters.associateBy { it.isin }

        // This is null when the page is empty, and the next key then has no start time.
        val lastPublicationTime = events.lastOrNull()?.time?.toInstant()

        // Trailing events that share the last publication time are excluded from the next page
        var indexToStart = events.size - 1

        // Walks back from the end while times equal the last one. For example, times [t1, t2, t3,
        // t3] stop at index 1, so the ids of the last two events are excluded. On an empty list
        // the loop never runs and the sublist is empty.
        while (indexToStart >= 0 && events[indexToStart].time.toInstant() == lastPublicationTime) {
            indexToStart--
        }

        val excludeIds = events.subList(fromIndex = indexToStart + 1, toIndex = events.size).map { it.id }

        // Limit, mark, sectors, topics and issuers carry over unchanged. Events map one to one,
        // and each keeps only the instruments whose ISIN had a filter.
        return Page(
            nextKey = InstrumentNewsMainEventsKey(
                limit = key.limit,
                from = lastPublicationTime,
                exclude = excludeIds,
                mark = key.mark,
                sectorIds = key.sectorIds,
                topicIds = key.topicIds,
                issuerIds = key.issuerIds
            ),
            events.map { mainEvent ->
                InstrumentNewsIndexedMainEvent(
                    index = FeedItem(mainEvent.time, false),
                    mainEvent = mainEvent,
                    instruments = mainEvent.instrumentIsin.mapNotNull { filterMap[it] }
                )
            }
        )
    }
}
