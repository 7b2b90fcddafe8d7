package store

import app.converter.ObjectSerializer
import cache.CacheInstance
import entry.FileCacheBuilder
import inv.library.notification.readunread.impl.data.model.SentAtToRead

/**
 * A named cache of converted values over one storage, with its own time to live and encoder.
 * Reads of a missing or expired key give null.
 */
interface CacheStore {
    fun getDelegate(): CacheInstance

    fun getTtl(): Long

    fun getEncoder(): ObjectSerializer

    fun put(key: String, value: Any): Boolean

    fun <V> putValue(key: String, value: V, encoder: ObjectSerializer): Boolean

    fun newEntry(key: String): FileCacheBuilder

    fun <V> get(tClass: Class<V>, key: String): V

    fun <V> getValue(key: String, tClass: Class<V>, encoder: ObjectSerializer): V

    fun getAllSentAtToRead(encoder: ObjectSerializer): Map<String, SentAtToRead>

    /** Whether key holds an entry that has not expired. */
    fun contains(key: String): Boolean
}
