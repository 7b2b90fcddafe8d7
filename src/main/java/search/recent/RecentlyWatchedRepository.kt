package search.recent

import inv.feature.market.search.api.domain.model.RecentlyWatched

/**
 * The market search's recent queries and recently watched instruments.
 */
interface RecentlyWatchedRepository {
    suspend fun addSearchQuery(query: String)

    suspend fun getQueries(): List<String>

    suspend fun addRecentlyWatched(recentlyWatched: RecentlyWatched)

    suspend fun getRecentlyWatched(): List<RecentlyWatched>
}
