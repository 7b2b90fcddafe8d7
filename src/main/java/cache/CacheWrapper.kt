/*
 * Pairs a cached value, which may be null, with its store time and timeout.
 */
package cache

data class CacheWrapper(
        val value: Any?,
        val putTime: Long,
        val timeout: Long
)
