/*
 * Keeps keyed values in a concurrent map, each wrapped with its put time and timeout, and drops
 * expired ones lazily when they are read through getIfFresh or getAll. When a capacity is set, put
 * trims the map right after each insert. Expired entries go first, then live timed entries, then
 * non-expiring ones, each group in the order its comparator gives. Named child stores share the
 * parent's expiry policy, and clearAll clears them along with the parent.
 */
package app.cache7

import cache.CacheWrapper
import app.cache5.KeyLockCache
import clock.LifecycleScopes
import snapshot.EntryCollector
import cachestore.CacheApi
import java.util.concurrent.ConcurrentHashMap
import app.clicks.DateParser

open class ExpiringCache<K>(
    final override val capacity: Int = -1,
    final override val cleanFactor: Float = 0.toFloat(),
    @JvmField protected val expiryPolicy: LifecycleScopes = LifecycleScopes()
) : CacheApi<K> {

    private val entries = ConcurrentHashMap<K, CacheWrapper>()
    @JvmField protected val children = ConcurrentHashMap<String, ExpiringCache<*>>()

    init {
        // A capacity of -1 means unlimited; 0 is accepted too, and any other negative value fails
        // here.
        require(capacity == -1 || capacity >= 0) {
            "Capacity must be above zero or unlimited. Current value is $capacity"
        }
        // The trim target is (1 - cleanFactor) * capacity, so 0 trims back to exactly capacity and
        // larger values free more room below it.
        require(cleanFactor in 0.0..1.0) {
            "Clean factor must be in range 0..1. Current value is $cleanFactor"
        }
    }

    @Suppress("DuplicatedCode")
    final override fun put(key: K, timeout: Long, value: Any?) {
        putEntry(key, timeout, value)

        fun isExpired(wrapper: CacheWrapper): Boolean =
            expiryPolicy.isExpired(wrapper.putTime, wrapper.timeout, System.currentTimeMillis())

        if (capacity != -1) {
            if (entries.size > capacity) {
                // Example: capacity 10, cleanFactor 0.2 and 11 entries after the insert give a
                // target of (0.8 * 10).toInt() = 8, so removeSize = 11 - 8 = 3.
                val removeSize = entries.size - ((1 - cleanFactor) * capacity).toInt()

                var itemsToRemove = removeSize
                val keysToRemove = LinkedHashSet<K>()

                val withExpire = ArrayList<Pair<K, CacheWrapper>>()
                val unlimited = ArrayList<Pair<K, CacheWrapper>>()

                entries.entries.forEach { entry ->
                    val wrapper = entry.value
                    // A timeout of -1 means the entry never expires.
                    if (wrapper.timeout == -1L) {
                        unlimited.add(entry.toPair())
                    } else if (isExpired(wrapper)) {
                        keysToRemove.add(entry.key)
                        // Expired entries count toward removeSize, and the count can drop below
                        // zero, but every expired key found is still removed.
                        itemsToRemove--
                    } else {
                        withExpire.add(entry.toPair())
                    }
                }

                // This is reached only when the expired entries were not enough to cover
                // removeSize.
                if (itemsToRemove > 0) {
                    withExpire.sortWith(ExpiringComparator())
                    unlimited.sortWith(UnlimitedComparator())
                    val allEntries = ArrayList<Pair<K, CacheWrapper>>(
                        withExpire.size + unlimited.size
                    )
                    // Timed entries are placed ahead of non-expiring ones, so a non-expiring entry
                    // is evicted only after every live timed entry is taken.
                    allEntries.addAll(withExpire)
                    allEntries.addAll(unlimited)

                    if (itemsToRemove > 0) {
                        for (entry in allEntries) {
                            // The key just written is skipped here, so if it is the only candidate
                            // left, fewer than removeSize entries are removed.
                            if (entry.first != key) {
                                keysToRemove.add(entry.first)
                                if (--itemsToRemove == 0) {
                                    break
                                }
                            }
                        }
                    }
                }

                // Keys are removed only after the scan finishes, through remove.
                keysToRemove.forEach { remove(it) }
            }
        }
    }

    override fun get(c: Class<*>, key: K): Any? {
        return getIfFresh(key)
    }

    override fun <V> getAll(keys: Collection<K>, c: Class<V>): LinkedHashMap<K, V> {
        val result = LinkedHashMap<K, V>()
        val elementsToRemove = ArrayList<K>()
        keys.forEach {
            val wrapper = entries[it]
            if (wrapper != null) {
                // Expired keys are left out of the result and removed after the loop; keys holding
                // a null value are also left out, so the result can have fewer keys than were
                // asked for.
                if (expiryPolicy.isExpired(wrapper.putTime, wrapper.timeout, System.currentTimeMillis())) {
                    elementsToRemove.add(it)
                } else if (wrapper.value != null) {
                    // The cast is unchecked because V is erased, so a value of the wrong type
                    // fails only where the caller reads it.
                    result[it] = wrapper.value as V
                }
            }
        }
        elementsToRemove.forEach { entries.remove(it) }
        return result
    }

    final override fun <V> getAllEntries(c: Class<V>): Map<K, V> {
        // Reading all entries goes through getAll, so it also purges every expired entry.
        return getAll(entries.keys, c)
    }

    override fun getOrCreateStore(
        name: String, capacity: Int, cleanFactor: Float
    ): ExpiringCache<*> {
        // A new child reuses this store's expiryPolicy. An existing store is returned only if its
        // settings match; on a mismatch IllegalArgumentException is thrown, and the store stays in
        // the map.
        return children.getOrPut(name) {
            ExpiringCache<Any?>(capacity, cleanFactor, expiryPolicy)
        }.also {
            require(it.capacity == capacity) {
                "Store with the same name is already exist (capacity = ${it.capacity}). You must use the same builder settings to reuse the store"
            }
            require(it.cleanFactor == cleanFactor) {
                "Store with the same name is already exist (cleanFactor = ${it.cleanFactor}). You must use the same builder settings to reuse the store"
            }
        }
    }

    final override fun self(): ExpiringCache<K> {
        return this
    }

    override fun remove(key: K): Boolean {
        val removed = entries.remove(key)
        return removed != null
    }

    private fun CacheWrapper.isExpired(): Boolean =
        expiryPolicy.isExpired(this.putTime, this.timeout, System.currentTimeMillis())

    fun getIfFresh(key: K): Any? {
        // A missing key and a stored null value both give null.
        val entry = entries[key] ?: return null
        val wrapper = entries[key]
        // An expired entry is removed on read, and the call returns null.
        return if (wrapper?.isExpired() == true) {
            entries.remove(key)
            null
        } else {
            entry.value
        }
    }

    open fun putEntry(key: K, timeout: Long, value: Any?) {
        // Overwrites any earlier entry for the key and resets its put time; put calls this before
        // trimming, so an override changes what the trim sees.
        entries[key] = CacheWrapper(value, System.currentTimeMillis(), timeout)
    }

    override fun clear(): Boolean {
        entries.clear()
        return true
    }

    override fun clearAll(): Boolean {
        entries.clear()
        // Recurses, so children of children are cleared too; clear touches only this store.
        children.values.forEach { it.clearAll() }
        return true
    }

    override fun newSnapshot(): KeyLockCache<K> {
        return EntryCollector()
    }
}
