package apiclient

/**
 * Key-value store kept in memory for one DI scope: the dictionaries, currency rates, favourites and
 * profile data that the repositories keep between requests. A value stays until it is replaced,
 * removed or the store is cleared.
 */
interface ApiClientConfig<K, V> {
    /** The value under [key], or null when there is none. */
    operator fun get(key: K): V?

    fun put(key: K, value: V)

    fun remove(key: K)

    fun clear()

    fun containsKey(key: K): Boolean

    /** Same as [containsKey]. */
    fun contains(key: K): Boolean = containsKey(key)

    /** Same as [get]. */
    fun read(key: K): V? = get(key)

    /** The value under [key], or [default] when there is none. */
    fun readOrDefault(key: K, default: V): V = get(key) ?: default
}
