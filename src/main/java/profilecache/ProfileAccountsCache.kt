package profilecache

/** ProfileAccountsCache under the name that the first commit's imports give it. */
typealias ProfileAccountsCache = cache.ProfileAccountsCache
