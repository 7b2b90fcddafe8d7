package app.cache7

import cache.CacheWrapper

/**
 * Orders entries with a timeout by the time they expire, soonest first.
 */
class ExpiringComparator<K> : Comparator<Pair<K, CacheWrapper>> {
    override fun compare(a: Pair<K, CacheWrapper>, b: Pair<K, CacheWrapper>): Int =
        (a.second.putTime + a.second.timeout).compareTo(b.second.putTime + b.second.timeout)
}
