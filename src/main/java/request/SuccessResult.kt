package request

import android.graphics.drawable.Drawable
import coil.decode.DataSource
import coil.memory.MemoryCache

/**
 * The result of executing an [ImageRequest] successfully.
 *
 * @param drawable A [Drawable] containing the image in the [ImageRequest].
 * @param request The [ImageRequest] that was executed to create this result.
 * @param dataSource The [DataSource] the image was loaded from.
 * @param memoryCacheKey The [MemoryCache.Key] the image was cached in memory under.
 * @param diskCacheKey The key the image was cached on disk under.
 * @param isSampled True if the image was sampled.
 * @param isPlaceholderCached True if the placeholder was cached.
 */
class SuccessResult constructor(
    override val drawable: Drawable,
    override val request: ImageRequest,
    val dataSource: DataSource,
    val memoryCacheKey: MemoryCache.Key?,
    val diskCacheKey: String?,
    val isSampled: Boolean,
    val isPlaceholderCached: Boolean
) : ImageResult() {
    /**
     * Two results are equal only when all seven fields match, including both cache keys and both
     * flags.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other is SuccessResult) {
            if (drawable == other.drawable
                && request == other.request
                && dataSource == other.dataSource
                && memoryCacheKey == other.memoryCacheKey
                && diskCacheKey == other.diskCacheKey
                && isSampled == other.isSampled
                && isPlaceholderCached == other.isPlaceholderCached
            ) {
                return true
            }
        }
        return false
    }

    /**
     * Folds the fields in declaration order with multiplier 31. A null cache key adds 0 through
     * Kotlin's nullable hashCode, so the hash stays consistent with equals.
     */
    override fun hashCode(): Int {
        return 31 * (31 * (31 * (31 * (31 * (31 * drawable.hashCode()
                + request.hashCode()) + dataSource.hashCode()) + (memoryCacheKey.hashCode())) + (diskCacheKey.hashCode())) + isSampled.hashCode()) + isPlaceholderCached.hashCode()
    }
}
