package storage

import cache.timeout.TimeoutInfo

/**
 * Entries read and written by key: the base of the runtime cache ([cache.timeout.KeyedCache]) and
 * the permanent store ([cache.timeout.ConfigStore]).
 */
interface ConfigCache<Key> {
    /** The value under [key] read as [rawType], or null when there is none. */
    fun <T> get(key: Key, rawType: Class<T>): T?

    /** Stores [value] under [key], for [timeout] or the store's own lifetime when null. */
    fun put(key: Key, value: Any?, timeout: TimeoutInfo?): Boolean

    /** Drops every entry. */
    fun clear()
}
