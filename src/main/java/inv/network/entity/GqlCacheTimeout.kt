/*
 * A GraphQL cache duration and enabled flag; the default 300_000 milliseconds is five minutes.
 */
package inv.network.entity

import java.util.concurrent.TimeUnit

class GqlCacheTimeout(val cacheGraphQl: Long, val isCacheEnabled: Boolean) {
    companion object {
        val TIMEUNIT = TimeUnit.MILLISECONDS
        const val DEFAULT_CACHE_TIMEOUT: Long = 300_000
    }
}
