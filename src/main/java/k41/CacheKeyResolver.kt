package k41

/** CacheKeyResolver under the name that the first commit's imports give it. */
typealias CacheKeyResolver = cache.CacheKeyResolver
