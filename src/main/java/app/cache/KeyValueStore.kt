/*
 * Wraps a CacheInstance with one fixed TTL and a default ObjectSerializer, and serves both the
 * CacheStore and ConfigStore interfaces. Every write first passes the value to
 * DensityUtils.validateValue and then calls delegate.putValue with a lifetime. Every typed read
 * first passes the class to DensityUtils.validateType and then calls delegate.get2. The bulk
 * reads, getAllSentAtToRead and loadEntries, work only when the delegate's settings use an
 * IdentityConverter key encoder.
 */
package app.cache

import app.converter.ObjectSerializer
import app.text.identity.DensityUtils
import app.text.identity.IdentityConverter
import entry.FileCacheBuilder
import inv.library.notification.readunread.impl.data.model.SentAtToRead
import instance.CacheInstance
import cache.timeout.ConfigStore
import cache.timeout.TimeoutInfo
import store.CacheStore

class KeyValueStore(
    private val delegate: CacheInstance,
    private val ttl: Long,
    private val encoder: ObjectSerializer
) : CacheStore, ConfigStore {
    override fun getDelegate(): CacheInstance {
        return delegate
    }

    override fun getTtl(): Long {
        return ttl
    }

    override fun getEncoder(): ObjectSerializer {
        return encoder
    }

    /**
     * Delegates with the store's own encoder, so the value always gets this store's TTL.
     */
    override fun put(key: String, value: Any): Boolean {
        return putValue(key, value, encoder)
    }

    /**
     * The encoder passed in, not the field, is used for both validation and the write, but the
     * lifetime is always the store's ttl.
     */
    override fun <V> putValue(key: String, value: V, encoder: ObjectSerializer): Boolean {
        DensityUtils.validateValue(value, encoder)
        return delegate.putValue(key, value, ttl, encoder)
    }

    /**
     * The builder starts from this store's delegate, ttl and encoder, so any entry it creates has
     * the same defaults as put.
     */
    override fun newEntry(key: String): FileCacheBuilder {
        return FileCacheBuilder(
            delegate,
            key,
            ttl,
            encoder
        )
    }

    override fun <V> get(tClass: Class<V>, key: String): V {
        return getValue(key, tClass, encoder)
    }

    /**
     * The result of get2 is cast to V without a check.
     */
    override fun <V> getValue(key: String, tClass: Class<V>, encoder: ObjectSerializer): V {
        DensityUtils.validateType(tClass, encoder)
        return delegate.get2(key, tClass, encoder) as V
    }

    override fun getAllSentAtToRead(encoder: ObjectSerializer): Map<String, SentAtToRead> {
        val keyConverter = delegate.getSettings().keyEncoder
        // Fails with IllegalStateException before anything is read when keys go through a
        // non-identity converter.
        check(keyConverter is IdentityConverter) { "This method can not be used with keyEncoder $keyConverter" }
        DensityUtils.validateType(SentAtToRead::class.java, encoder)

        return delegate.getAll(SentAtToRead::class.java, encoder)
    }

    override fun contains(key: String): Boolean {
        return delegate.contains(key)
    }

    /** Deletes the entry under key; true when one was there. */
    fun remove(key: String): Boolean {
        return delegate.delete2(key)
    }

    /**
     * Unlike get(tClass, key), this returns a nullable value and always uses the store's encoder.
     */
    override fun <T> get(key: String, rawType: Class<T>): T? {
        DensityUtils.validateType(rawType, encoder)
        return delegate.get2(key, rawType, encoder)
    }

    /** Stores for the timeout given, or for the store's own TTL when there is none. */
    override fun put(key: String, value: Any?, timeout: TimeoutInfo?): Boolean {
        DensityUtils.validateValue(value, encoder)
        // A timeout of 5 with TimeUnit.SECONDS becomes 5000 milliseconds, and a null timeout falls
        // back to ttl.
        return delegate.putValue(key, value, timeout?.let { it.timeUnit.toMillis(it.timeout) } ?: ttl, encoder)
    }

    override fun clear() {
        delegate.invalidateAll()
    }

    /**
     * Every entry by key, read with objectSerializer or, when null, the store's own encoder; like
     * getAllSentAtToRead only with an identity key encoder.
     */
    override fun loadEntries(objectSerializer: ObjectSerializer?): Map<Any?, Any?> {
        val keyConverter = delegate.getSettings().keyEncoder
        check(keyConverter is IdentityConverter) { "This method can not be used with keyEncoder $keyConverter" }
        // The entries from getAll are copied into a new HashMap.
        return HashMap<Any?, Any?>(delegate.getAll(Any::class.java, objectSerializer ?: encoder))
    }
}
