package profileaccounts

/** ProfileAccountsCache under the name that the first commit's imports give it. */
typealias ProfileAccountsCache = cache.ProfileAccountsCache
