package instance

/** CacheInstance under the name that the first commit's imports give it. */
typealias CacheInstance = cache.CacheInstance
