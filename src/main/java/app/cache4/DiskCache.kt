/*
 * Builds a LockingCache file from a capacity, clean factor and file-store spec, and exposes it as
 * a CacheInstance by forwarding each overridden operation to it. Construction checks the arguments
 * and copies the given spec's settings into the builder's spec. It then derives the file name from
 * the cache name through the copied key encoder and creates the cache. asStore hands back the
 * inner cache cast to the requested type.
 */
package app.cache4

import android.content.Context

import app.cache5.KeyLockCache
import app.cacheapi.CacheInstance
import app.converter.ObjectSerializer

import file.store.FileStoreSpec

import forms.FormBuilder

import scopes.LifecycleScopes

import java.io.File
import app.filestore.SimpleFileStore

class DiskCache(
    context: Context,
    cacheName: String,
    private val capacity: Int,
    cleanFactor: Float,
    fileStoreSpec: FileStoreSpec
) : CacheInstance {

    val cache: LockingCache

    init {
        val builder = LockingCache.CacheBuilder(context.cacheDir, cacheName)
        // Only -1 means unlimited. Zero or any other negative value fails with
        // IllegalStateException, so a capacity of 0 throws.
        check(capacity == -1 || capacity > 0) {
            "Capacity must be above zero or unlimited. Current value is $capacity"
        }
        builder.capacity = capacity
        // The factor is widened to Double and must lie in 0.0..1.0 inclusive, so 0 and 1 pass and
        // 1.5 throws.
        check(cleanFactor.toDouble() in 0.0..1.0) {
            "Clean factor must be in range 0..1. Current value is $cleanFactor"
        }
        builder.cleanFactor = cleanFactor
        // Take over the settings of the given spec one by one
        builder.spec = builder.spec.copy(keyEncoder = fileStoreSpec.keyEncoder)
        builder.spec = builder.spec.copy(zip = fileStoreSpec.zip)
        // The encrypt flag and the cipher are copied together so that neither one is taken
        // over without the other.
        builder.spec = builder.spec.copy(useDataEncrypt = fileStoreSpec.useDataEncrypt, cipher = fileStoreSpec.cipher)
        builder.spec = builder.spec.copy(cipherErrorStrategy = fileStoreSpec.cipherErrorStrategy)
        builder.spec = builder.spec.copy(exceptionHandler = fileStoreSpec.exceptionHandler)
        // The given spec's key encoder, applied to the cache name, decides the file name inside
        // the builder's directory.
        val fileName = builder.spec.keyEncoder.getFlagValue(builder.cacheName)
        val file = File(builder.directory, fileName)
        // Each DiskCache gives its LockingCache a new LifecycleScopes instance.
        cache = LockingCache(
            builder.cleanFactor,
            builder.capacity,
            LifecycleScopes(),
            file,
            builder.spec
        )
    }

    /**
     * The name, capacity, clean factor and settings passed here go only to the inner cache and
     * skip this constructor's checks.
     */
    override fun getOrCreate(
        name: String,
        capacity: Int,
        cleanFactor: Float,
        settings: FileStoreSpec
    ): CacheInstance =
        cache.getOrCreate(name, capacity, cleanFactor, settings)

    override fun getCapacity(): Int = cache.getCapacity()

    override fun getCleanFactor(): Float = cache.getCleanFactor()

    override fun getSettings(): FileStoreSpec = cache.getSettings()

    override fun createKeyEncoder(): KeyLockCache<String> = cache.createKeyEncoder()

    override fun contains(key: String): Boolean {
        return cache.contains(key)
    }

    override fun <V> get2(key: String, type: Class<V>, serializer: ObjectSerializer): V? {
        return cache.get2(key, type, serializer)
    }

    override fun <T> putValue(key: String, value: T?, expirationDate: Long, serializer: ObjectSerializer): Boolean {
        return cache.putValue(key, value, expirationDate, serializer)
    }

    override fun <V> getAll(type: Class<V>, serializer: ObjectSerializer): Map<String, V> {
        return cache.getAll(type, serializer)
    }

    override fun invalidateAll(): Boolean = cache.invalidateAll()

    override fun cleanUp(): Boolean = cache.cleanUp()

    override fun delete2(key: String): Boolean = cache.delete2(key)

    /**
     * The cast is unchecked: asking for a type the inner cache does not have fails with
     * ClassCastException where the caller uses the result.
     */
    override fun <T : CacheInstance> asStore(): T {
        return cache as T
    }

    class Builder(
        val context: Context
    ) : FormBuilder<DiskCache, Builder>() {

        val directoryName: String = "InvCacheDir"
    }
}
