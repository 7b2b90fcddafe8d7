package config.builder

/**
 * Collects the store a cache is built on (spec, set before create) and the cache's time to live in
 * milliseconds (settings; -1: entries never expire). K is the key type, T the concrete builder.
 * create gives the store, which is its own engine.CacheApi (file) or engine.CacheInstance (memory).
 */
open class CacheStoreBuilder<K, S : Any, T : CacheStoreBuilder<K, S, T>>(var settings: Long = -1L) {
    var spec: S? = null

    fun create(): Any = checkNotNull(spec) { "spec must be set before create" }
}
