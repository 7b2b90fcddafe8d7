package entry

import app.cache.KeyValueStore
import app.converter.ObjectSerializer
import cache.CacheInstance
import file.store.FileStoreSpec

/**
 * Builds the file cache named name: a KeyValueStore over the child store of that name in delegate,
 * with options and cleanFactor as its settings (they start as the parent's). ttl and encoder start as the parent
 * cache's own.
 */
class FileCacheBuilder(
    private val delegate: CacheInstance,
    val name: String,
    var ttl: Long,
    var encoder: ObjectSerializer
) {
    var options: FileStoreSpec = delegate.getSettings()

    /** Share of the capacity freed when a put goes past it; starts as the parent's. */
    var cleanFactor: Float = delegate.getCleanFactor()

    fun build(): KeyValueStore = KeyValueStore(
        delegate.getOrCreate(name, delegate.getCapacity(), cleanFactor, options),
        ttl,
        encoder
    )
}
