package files

/** CacheSerializer under the name that the first commit's imports give it. */
typealias FileCacheProvider = cache.CacheSerializer
