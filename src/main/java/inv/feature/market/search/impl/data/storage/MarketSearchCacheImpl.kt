/*
 * Keeps two most-recent-first lists in a key-value cache under fixed keys: RecentlyWatched items
 * and query strings. Each save reads the list through its getter, moves or inserts the entry at
 * the front, caps the length with a limit from the provider, and writes the whole list back.
 */
package inv.feature.market.search.impl.data.storage

import store.CacheStore
import store.getList
import app.contract.kf0.IndexedValueProvider
import inv.feature.market.search.api.domain.model.RecentlyWatched
import app.recent.RecentlyWatchedStore
import app.cache.KeyValueStore

class MarketSearchCacheImpl(
    cache: KeyValueStore,
    private val limits: IndexedValueProvider,
) : RecentlyWatchedStore {

    private val cache: CacheStore = cache

    /**
     * Duplicates match by name only. With limit 3 and [A,B,C], saving D gives [D,A,B], while
     * saving B gives [B,A,C] with no trim.
     */
    override suspend fun saveRecentlyWatched(watched: RecentlyWatched) {
        getRecent().toMutableList().apply {
            val alreadyExist = removeIf { it.name == watched.name }
            add(0, watched)
            // Drop the oldest entry once a new item pushes the list past its limit
            if (!alreadyExist && size > limits.index()) {
                removeLast()
            }
            cache.put("RECENTLY_WATCHED_KEY", this)
        }
    }

    /**
     * Falls back to an empty list when the lookup returns null or a value that isn't a List.
     */
    override fun getRecent(): List<RecentlyWatched> {
        return cache.getList(
            clazz = RecentlyWatched::class.java,
            key = "RECENTLY_WATCHED_KEY"
        ) as? List<RecentlyWatched> ?: emptyList()
    }

    override fun getWatched(): List<String> {
        return cache.getList(
            clazz = String::class.java,
            key = "RECENT_QUERY_KEY",
        ) as? List<String> ?: emptyList()
    }

    /**
     * Matches duplicates by exact string equality and uses limits.value() rather than
     * limits.index().
     */
    override suspend fun saveRecentQuery(query: String) {
        getWatched().toMutableList().apply {
            val alreadyExist = removeIf { it == query }
            add(0, query)
            // Drop the oldest entry once a new item pushes the list past its limit
            if (!alreadyExist && size > limits.value()) {
                removeLast()
            }
            cache.put("RECENT_QUERY_KEY", this)
        }
    }
}
