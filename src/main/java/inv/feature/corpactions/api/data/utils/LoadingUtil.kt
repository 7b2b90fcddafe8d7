/*
 * Returns the cached value unless a forced update is requested or the value is null or rejected;
 * otherwise fetches remotely and stores the result.
 */
package inv.feature.corpactions.api.data.utils

object LoadingUtil {

    suspend fun <T> loadDataCommon(
        isForceUpdate: Boolean,
        fromCache: suspend () -> T?,
        fromRemote: suspend () -> T,
        isCorrectCacheData: (T) -> Boolean = { it != null },
        updateCache: suspend (T) -> Unit,
    ): T {
        // The cache is read even when isForceUpdate is true.
        val cached = fromCache()
        if (!isForceUpdate && cached != null && isCorrectCacheData(cached)) {
            return cached
        }

        val remote = fromRemote()
        updateCache(remote)

        return remote
    }
}
