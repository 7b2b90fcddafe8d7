package owner

/**
 * Koin qualifier of the cache location kept in filesDir (until the app's data is cleared), as
 * opposed to the unqualified one in cacheDir.
 */
class CacheOwnerQualifier
