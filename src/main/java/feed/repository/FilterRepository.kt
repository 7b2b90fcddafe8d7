package feed.repository

import feed.models.FeedInstrument
import feed.FeedFilter

interface FilterRepository {
    /**
     * Looks up the feed instruments of the given ISINs in one call and suspends, so call it from a
     * coroutine.
     */
    suspend fun saveFilters(isins: List<String>): List<FeedInstrument>
}
