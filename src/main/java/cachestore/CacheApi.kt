package cachestore

import app.cache5.KeyLockCache

/**
 * An in-memory store of cache entries by key, each with a timeout in milliseconds (see
 * clock.LifecycleScopes). capacity -1 is unlimited; cleanFactor is the share of capacity freed when
 * a put goes past it. getOrCreateStore gives the child store of that name.
 */
interface CacheApi<K> : engine.CacheInstance {
    @Suppress("UNCHECKED_CAST")
    override fun storage(): CacheApi<Any> = this as CacheApi<Any>

    val capacity: Int

    val cleanFactor: Float

    fun put(key: K, timeout: Long, value: Any?)

    fun get(c: Class<*>, key: K): Any?

    fun <V> getAll(keys: Collection<K>, c: Class<V>): Map<K, V>

    fun <V> getAllEntries(c: Class<V>): Map<K, V>

    fun getOrCreateStore(name: String, capacity: Int, cleanFactor: Float): CacheApi<*>

    fun self(): CacheApi<K>

    fun remove(key: K): Boolean

    fun clear(): Boolean

    fun clearAll(): Boolean

    fun newSnapshot(): KeyLockCache<K>
}
