package k41

/** CacheSerializer under the name that the first commit's imports give it. */
typealias CacheSerializer = cache.CacheSerializer
