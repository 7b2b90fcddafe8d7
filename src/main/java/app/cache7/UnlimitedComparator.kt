package app.cache7

import cache.CacheWrapper

/**
 * Orders entries without a timeout by the time they were put, oldest first.
 */
class UnlimitedComparator<K> : Comparator<Pair<K, CacheWrapper>> {
    override fun compare(a: Pair<K, CacheWrapper>, b: Pair<K, CacheWrapper>): Int =
        a.second.putTime.compareTo(b.second.putTime)
}
