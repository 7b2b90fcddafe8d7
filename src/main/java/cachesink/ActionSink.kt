package cachesink

import cache.CacheStore
import cachebuilder.TimedCacheBuilder
import cachestore.CacheApi
import java.util.concurrent.TimeUnit

/**
 * An in-memory cache over a store with a default time to live; putList takes its own.
 */
interface ActionSink<K> : CacheStore {
    fun getStore(): CacheApi<K>

    fun putList(key: String, list: List<*>, ttl: Long, timeUnit: TimeUnit): Boolean

    override fun forKey(key: String): TimedCacheBuilder<K>

    fun getTimeToLive(): Long

    fun <V> put(key: K, value: V): Boolean

    fun getValue(clazz: Class<*>, key: Any): Any?
}
