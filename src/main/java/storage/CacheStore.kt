package storage

/** CacheStore under the name that the first commit's imports give it. */
typealias CacheStore = store.CacheStore
