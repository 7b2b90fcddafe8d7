/*
 * Merges two paging sources into a single stream ordered by the given comparator, holding loaded
 * items from both in one priority queue. refresh resets both cursors to their starting keys and
 * loads the first page of each in parallel. fetchItems then takes items in order and, when a
 * source's tracked item comes out, loads that source's next page into the queue.
 */
package inv.library.pagingsource

import page.PageKey
import page.PagingSource
import inv.library.pagingsource.ErrorHandler
import java.util.Comparator
import java.util.PriorityQueue
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import format.DealFormatter

class TwoSource<K1: PageKey, K2: PageKey, T: Any>(
    private val firstSource: PagingSource<K1, out T>,
    private val secondSource: PagingSource<K2, out T>,
    private val firstKey: K1,
    private val secondKey: K2,
    comparator: Comparator<T>,
    private val errorHandler: ErrorHandler
) : AbstractFixedPageSource<T>() {

    private val firstState = Cursor<K1, T>()
    private val secondState = Cursor<K2, T>()
    /**
     * Ordered by the comparator; 30 is only the starting capacity, and the queue grows as pages
     * arrive.
     */
    private val pages: PriorityQueue<T> = PriorityQueue(30, comparator)

    override fun pageBuffer() = pages
    override suspend fun fetchItems(count: Int, dest: ArrayList<T>) {
        for (i in 0 until count) {
            // An empty queue ends the loop early, so dest can get fewer than count items.
            val item = pages.poll() ?: break
            dest += item
            // Reaching a source's tracked item means its next page has to be loaded.
            when {
                // This is a reference check, so an equal but distinct item does not trigger a
                // load.
                item === firstState.item -> {
                    // On failure the error is reported, nothing is added, and the loop goes on
                    // with the items already queued.
                    firstSource.loadSource(firstState).onFailure {
                        errorHandler.handle(PagingError.NetworkError(it))
                    }.getOrNull()?.let {
                        pages += it.data
                    }
                }
                item === secondState.item -> {
                    secondSource.loadSource(secondState).onFailure {
                        errorHandler.handle(PagingError.HttpError(it))
                    }.getOrNull()?.let {
                        pages += it.data
                    }
                }
            }
        }
    }


    /**
     * Resets both cursors before loading, so each source starts again from its initial key.
     */
    override suspend fun refresh(): Unit = coroutineScope {
        firstState.key = firstKey
        secondState.key = secondKey
        val first = async {
            firstSource.loadSource(firstState).onFailure {
                errorHandler.handle(PagingError.NetworkError(it))
            }.getOrNull()
        }
        val second = async {
            secondSource.loadSource(secondState).onFailure {
                errorHandler.handle(PagingError.HttpError(it))
            }.getOrNull()
        }
        // Waits for both loads; a failed load yields null and adds no items.
        awaitAll(first, second).forEach { page ->
            page?.let { pages += it.data }
        }
    }


}
