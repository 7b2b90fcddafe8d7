package app.cache4

import android.content.Context

import app.cache5.KeyLockCache
import app.cacheapi.CacheInstance
import app.converter.ObjectSerializer
import app.filestore.SimpleFileStore

import file.store.FileStoreSpec

import forms.FormBuilder

import scopes.LifecycleScopes

import java.io.File

class DiskCache(
    context: Context,
    cacheName: String,
    override val capacity: Int,
    cleanFactor: Float,
    fileStoreSpec: FileStoreSpec
) : CacheInstance {

    val cache: LockingCache

    init {
        val builder = LockingCache.Builder(context.cacheDir, cacheName)
        // -1 means unlimited, and any other value must be positive, so zero is rejected with
        // IllegalStateException.
        check(capacity == -1 || capacity > 0) {
            "Capacity must be above zero or unlimited. Current value is $capacity"
        }
        builder.capacity = capacity
        // Both ends are allowed, so 0.0 and 1.0 pass.
        check(cleanFactor.toDouble() in 0.0..1.0) {
            "Clean factor must be in range 0..1. Current value is $cleanFactor"
        }
        builder.cleanFactor = cleanFactor
        // Take over the settings of the given spec one by one
        builder.spec = builder.spec.copy(fileNameMapper = fileStoreSpec.fileNameMapper)
        builder.spec = builder.spec.copy(serializer = fileStoreSpec.serializer)
        // The encrypted flag and the encryptor are copied together so that neither one is taken
        // over without the other.
        builder.spec = builder.spec.copy(encrypted = fileStoreSpec.encrypted, encryptor = fileStoreSpec.encryptor)
        builder.spec = builder.spec.copy(persistent = fileStoreSpec.persistent)
        builder.spec = builder.spec.copy(logger = fileStoreSpec.logger)
        val fileName = builder.spec.fileNameMapper.map(builder.name)
        // The file sits directly in context.cacheDir under the name the mapper gives for
        // cacheName.
        val file = File(builder.directory, fileName)
        cache = LockingCache(
            builder.cleanFactor,
            builder.capacity,
            LifecycleScopes(),
            file,
            builder.spec
        )
    }

    override fun createEditor(
        cacheName: String,
        capacity: Int,
        cleanFactor: Float,
        fileStoreSpec: FileStoreSpec
    ): SimpleFileStore =
        cache.createEditor(cacheName, capacity, cleanFactor, fileStoreSpec)

    override val cleanFactor: Float
        get() = cache.cleanFactor

    override val config: FileStoreSpec
        get() = cache.config

    override val keySerializer: KeyLockCache<String>
        get() = cache.keySerializer

    override val isEmpty: Boolean
        get() = cache.isEmpty

    override fun containsKey(key: Any?): Boolean {
        // A key that is not a String throws ClassCastException here instead of returning false.
        return cache.containsKey(key as String)
    }

    override fun <V> get(key: String, clazz: Class<V>, converter: ObjectSerializer): V? {
        return cache.get(key, clazz, converter)
    }

    override fun <V> put(key: String, value: V, ttl: Long, converter: ObjectSerializer): Boolean {
        return cache.put(key, value, ttl, converter)
    }

    override fun <V> getAll(clazz: Class<V>, converter: ObjectSerializer): Map<String, V> {
        return cache.getAll(clazz, converter)
    }

    override val isClosed: Boolean
        get() = cache.isClosed

    override fun <T : CacheInstance> asCache(): T {
        return cache as T
    }

    class Builder(
        val context: Context
    ) : FormBuilder<DiskCache, Builder>() {

        val directoryName: String = "InvCacheDir"
    }
}
