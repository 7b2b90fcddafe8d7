/*
 * A base for paging sources that serve fixed-size pages from an in-memory queue. load clears the
 * error list and, on the first call or on a refresh key, empties the queue and calls refresh. It
 * then has the subclass move up to key.count items into the page. Subclasses supply the queue,
 * refresh and fetchItems, and use handle and loadSource to report errors and to pull pages from an
 * inner source through a Cursor.
 */
package inv.library.pagingsource

import page.ActualPageKey
import page.Page
import page.PageKey
import page.PagingSource
import java.util.Queue
import java.util.concurrent.CancellationException

abstract class AbstractFixedPageSource<T : Any>() : PagingSource<ActualPageKey, T> {
    private var loaded = false
    private val errors = ArrayList<PagingError>()
    override suspend fun load(key: ActualPageKey): Page<ActualPageKey, T> = let { source ->
        source.errors.clear()
        // The first load always refreshes, even when key.refresh is false.
        if (key.refresh || !source.loaded) {
            source.pageBuffer().clear()
            source.refresh()
            source.loaded = true
        }
        val result = ArrayList<T>(key.count)
        try {
            source.fetchItems(key.count, result)
        } catch (ce: CancellationException) {
            throw ce
        } catch (e: Throwable) {
            // items already taken from the buffer are put back before rethrowing
            source.pageBuffer().addAll(result)
            throw e
        }
        // With count 20 and items still queued, nextKey is ActualPageKey(20, false); an empty
        // queue yields null, which ends paging.
        Page(
            nextKey = if (source.pageBuffer().isEmpty()) null else ActualPageKey(key.count, false),
            data = result
        )
    }

    protected abstract fun pageBuffer(): Queue<T>
    protected abstract suspend fun refresh()
    protected abstract suspend fun fetchItems(count: Int, buffer : ArrayList<T>)

    /**
     * The handler receives the new error plus a snapshot of every error reported since the current
     * load began.
     */
    protected fun ErrorHandler.handle(error: PagingError) {
        errors += error
        onError(error, errors.toList())
    }

    protected class Cursor<K: PageKey, T> {
        var key : K? = null
        var item : T? = null
    }

    /**
     * A null cursor key gives success(null), meaning the inner source is exhausted. Other
     * failures, except cancellation, come back inside the Result.
     */
    protected suspend fun <K: PageKey> PagingSource<K, out T>.loadSource(cursor: Cursor<K, T>): Result<Page<K, out T>?> = runCatching {
        cursor.key?.let { key ->
            load(key).also {
                cursor.key = it.nextKey
                cursor.item = it.data.lastOrNull()
            }
        }
    }.onFailure { if (it is CancellationException) throw it }
}
