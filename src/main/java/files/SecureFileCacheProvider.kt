package files

/** CacheKeyResolver under the name that the first commit's imports give it. */
typealias SecureFileCacheProvider = cache.CacheKeyResolver
