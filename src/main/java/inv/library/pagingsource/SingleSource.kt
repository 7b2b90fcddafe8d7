/*
 * Turns one inner PagingSource with its own keys into fixed-size pages. refresh restarts the
 * cursor at initialKey and queues the first inner page. fetchItems drains the queue and loads the
 * next inner page whenever it empties. An inner failure is reported as a NetworkError, and its
 * handler rethrows the cause, so the whole load fails.
 */
package inv.library.pagingsource

import errors.ErrorHandler
import page.PageKey
import page.PagingSource
import java.util.ArrayDeque
import java.util.Queue

class SingleSource<K : PageKey, T : Any>(
    private val source: PagingSource<K, T>,
    private val initialKey: K
) : AbstractFixedPageSource<T>() {
    private val cursor = Cursor<K, T>()
    private val buffer: ArrayDeque<T> = ArrayDeque()
    // network errors reported here are rethrown to the caller
    private val errorHandler = ErrorHandler { error: PagingError, _ ->
        when (error) {
            is PagingError.NetworkError -> throw error.cause
        }
    }

    override fun pageBuffer(): Queue<T> = buffer

    override suspend fun fetchItems(count: Int, buffer: ArrayList<T>) {
        for (i in 0 until count) {
            // Stops early once nothing is queued, so a page can hold fewer than count items.
            buffer.add(this.buffer.poll() ?: break)
            // Loading as soon as the queue empties means an empty queue after fetching really
            // signals that the inner source has no more items.
            if (this.buffer.isEmpty()) {
                source.loadSource(cursor).run {
                    runCatching { getOrThrow()?.data }
                        .onFailure { errorHandler.handle(PagingError.NetworkError(it)) }
                        .getOrNull()
                        ?.let { this@SingleSource.buffer.addAll(it) }
                }
            }
        }
    }

    /**
     * If this throws, the base class never sets loaded, so the next load refreshes again.
     */
    override suspend fun refresh() {
        cursor.key = initialKey
        source.loadSource(cursor).run {
            runCatching { getOrThrow()?.data }
                .onFailure { errorHandler.handle(PagingError.NetworkError(it)) }
                .getOrNull()
                ?.let { buffer.addAll(it) }
        }
    }
}
