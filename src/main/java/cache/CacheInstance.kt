package cache

import app.cache5.KeyLockCache
import app.converter.ObjectSerializer
import file.store.FileStoreSpec

/**
 * A file store of cache entries: each key is a data file and a meta file (expiration, zip flag,
 * cipher) in the store's directory, written and read through a serializer. capacity -1 is
 * unlimited; cleanFactor is the share of capacity freed when a put goes past it. getOrCreate gives
 * the child store of that name in a subdirectory.
 */
interface CacheInstance : engine.CacheApi {
    override fun storage(): CacheInstance = this

    /** Deletes this store's entries; child stores stay. */
    fun invalidateAll(): Boolean

    /** Deletes the store's directory with every child store. */
    fun cleanUp(): Boolean

    fun getSettings(): FileStoreSpec

    fun getCapacity(): Int

    fun getCleanFactor(): Float

    /** The lock registry of this store and its children. */
    fun createKeyEncoder(): KeyLockCache<String>

    fun getOrCreate(name: String, capacity: Int, cleanFactor: Float, settings: FileStoreSpec): CacheInstance

    /** Null when the entry is missing or expired. */
    fun <V> get2(key: String, type: Class<V>, serializer: ObjectSerializer): V?

    /** expirationDate is the entry's timeout in milliseconds (-1: never expires). */
    fun <T> putValue(key: String, value: T?, expirationDate: Long, serializer: ObjectSerializer): Boolean

    fun <V> getAll(type: Class<V>, serializer: ObjectSerializer): Map<String, V>

    fun <T : CacheInstance> asStore(): T

    fun delete2(key: String): Boolean

    /** Whether key has a data file that has not expired. */
    fun contains(key: String): Boolean
}
