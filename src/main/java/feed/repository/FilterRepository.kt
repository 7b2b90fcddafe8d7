package feed.repository

import feed.FeedFilter

interface FilterRepository {
    /**
     * Takes the whole filter list in one call and suspends, so call it from a coroutine.
     */
    suspend fun saveFilters(filters: List<FeedFilter>)
}
