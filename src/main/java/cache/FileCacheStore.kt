package cache

/** CacheStore under the name that the first commit's imports give it. */
typealias FileCacheStore = store.CacheStore
