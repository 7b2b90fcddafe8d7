/*
 * Merges three paging sources into one stream held in a single priority queue, so the comparator
 * decides the order across sources. Each source has a cursor holding its next key and a marker
 * item. refresh loads every source's first page. fetchItems then drains the queue, and whenever it
 * hands out the item a source's cursor currently holds, it loads that source's next page into the
 * same queue.
 */
package inv.library.pagingsource

import inv.feature.feed.main.impl.presentation.source.DelegationSource.IndexDescendingComparator
import inv.feature.feed.main.impl.presentation.source.MainEventsSource
import inv.feature.feed.main.impl.presentation.source.ResearchCommentsSource
import inv.feature.feed.main.impl.presentation.source.ResearchDailySource
import app.research4.MainEventsKey
import app.research4.ResearchCommentsKey
import app.research4.ResearchDailyKey
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.awaitAll
import inv.library.pagingsource.ErrorHandler
import page.PageKey
import page.PagingSource
import java.util.PriorityQueue
import java.util.Queue
import reporting.DealFormatter

internal class TriSource<K1: PageKey, K2: PageKey, K3: PageKey, T: Any>(
    mainSourceParam: MainEventsSource,
    eventsSourceParam: ResearchCommentsSource,
    subjectsSourceParam: ResearchDailySource,
    key1Param: MainEventsKey,
    key2Param: ResearchCommentsKey,
    key3Param: ResearchDailyKey,
    comparator: IndexDescendingComparator
): AbstractFixedPageSource<T>() {
    /**
     * Unchecked casts that are not verified at runtime; a wrong type argument only fails later,
     * where an item or key is used.
     */
    private val mainSource = mainSourceParam as PagingSource<K1, T>
    private val commentsSource = eventsSourceParam as PagingSource<K2, T>
    private val dailySource = subjectsSourceParam as PagingSource<K3, T>
    private val key1: K1 = key1Param as K1
    private val key2: K2 = key2Param as K2
    private val key3: K3 = key3Param as K3
    // Only failures of the first source are rethrown; the others are just reported
    private val errorSink = ErrorHandler { e, _ ->
        if (e is PagingError.NetworkError) throw e.cause
    }
    private val sentinel1 = Cursor<K1, T>()
    private val sentinel2 = Cursor<K2, T>()
    private val sentinel3 = Cursor<K3, T>()
    /**
     * Initial capacity 50 is only a sizing hint; poll returns the item the comparator ranks first,
     * whichever source it came from.
     */
    private val pending = PriorityQueue<T>(50, comparator as Comparator<in T>)
    override fun pageBuffer(): Queue<T> = pending
    override suspend fun fetchItems(limit: Int, outBuffer: ArrayList<T>) {
        // Returns at most limit items, and fewer once the queue runs dry, even if a source could
        // still load more.
        for (i in 0..<limit) {
            val next = pending.poll() ?: break
            outBuffer += next
            // Taking a source's cursor item loads that source's next page
            if(next === sentinel1.item) {
                mainSource.loadSource(sentinel1).onFailure {
                    errorSink.handle(PagingError.NetworkError(it))
                }.getOrNull()?.let {
                    val data = it.data
                    pending.addAll(data)
                }
                // Items from the newly loaded page can be polled in the same loop and count toward
                // limit.
                continue
            }
            if(next === sentinel2.item) {
                commentsSource.loadSource(sentinel2).onFailure {
                    errorSink.handle(PagingError.HttpError(it))
                }.getOrNull()?.let {
                    val data = it.data
                    pending.addAll(data)
                }
                continue
            }
            if(next === sentinel3.item) {
                dailySource.loadSource(sentinel3).onFailure {
                    errorSink.handle(PagingError.UnknownError(it))
                }.getOrNull()?.let {
                    val data = it.data
                    pending.addAll(data)
                }
                continue
            }
        }
    }
    override suspend fun refresh(): Unit = coroutineScope {
        // Refresh puts every cursor back on its starting key, so each source restarts from its
        // first page.
        sentinel1.key = key1
        sentinel2.key = key2
        sentinel3.key = key3
        // All three loads run concurrently; an exception rethrown by errorSink cancels the sibling
        // loads and aborts refresh.
        awaitAll(
            async {
                mainSource.loadSource(sentinel1).onFailure {
                    errorSink.handle(PagingError.NetworkError(it))
                }.getOrNull()
            },
            async {
                commentsSource.loadSource(sentinel2).onFailure {
                    errorSink.handle(PagingError.HttpError(it))
                }.getOrNull()
            },
            async {
                dailySource.loadSource(sentinel3).onFailure {
                    errorSink.handle(PagingError.UnknownError(it))
                }.getOrNull()
            }
        ).forEach {
            // Null means that source's load failed without throwing, so it adds no items.
            it?.let { page ->
                pending.addAll(page.data)
            }
        }
    }
}
