package page

/**
 * Loads the page that a key names; the page carries the key of the next one.
 */
interface PagingSource<K : PageKey, out T : Any> {
    suspend fun load(key: K): Page<K, @UnsafeVariance T>
}
