package caches

import app.cache.TimedCache
import cache.timeout.KeyedCache
import cache.timeout.TimeoutInfo
import cachebuilder.TimedCacheBuilder
import cachesink.ActionSink

/**
 * Runtime caches by name: [named] picks the named child store of an account's in-memory cache, and
 * its builder gives that store as a [KeyedCache] keyed by strings.
 */
object RuntimeCaches {

    @JvmStatic
    fun named(cache: ActionSink<Any>, name: String): Builder = Builder(cache.forKey(name))

    class Builder(private val builder: TimedCacheBuilder<Any>) {
        fun build(): KeyedCache<String> = RuntimeKeyedCache(builder.build())
    }
}

/**
 * [KeyedCache] over a [TimedCache]: entries live for the timeout given to [put], or for the
 * cache's own time to live when none is given.
 */
internal class RuntimeKeyedCache(private val cache: TimedCache<Any>) : KeyedCache<String> {

    override fun contains(key: String): Boolean = cache.store.get(Any::class.java, key) != null

    override fun remove(key: String): Boolean = cache.store.remove(key)

    @Suppress("UNCHECKED_CAST")
    override fun <T> getAll(keys: List<String>): Map<String, T> =
        cache.store.getAll(keys, Any::class.java) as Map<String, T>

    @Suppress("UNCHECKED_CAST")
    override fun <T> get(key: String, rawType: Class<T>): T? = cache.store.get(rawType, key) as T?

    override fun put(key: String, value: Any?, timeout: TimeoutInfo?): Boolean {
        val ttl = timeout?.let { it.timeUnit.toMillis(it.timeout) } ?: cache.timeToLive
        cache.store.put(key, ttl, value)
        return true
    }

    override fun clear() {
        cache.store.clear()
    }

    override fun getEntries(): Map<Any?, Any?> = HashMap<Any?, Any?>(cache.store.getAllEntries(Any::class.java))
}
