/*
 * Data source for the feed: a suspending fetch of events bounded by a limit, a time range and
 * filter lists, a non-suspending lookup of one article by id, and suspending loading of feed
 * sectors.
 */
package feed.repository

import feed.models.FeedSector
import feed.models.MainEvent
import java.time.Instant

interface FeedRepository {
    /**
     * Only exclude has no default among the filter lists.
     */
    suspend fun fetchFeed(
        limit: Int,
        from: Instant?,
        to: Instant?,
        exclude: List<Long>?,
        mark: List<String>? = emptyList(),
        sectorIds: List<Int>? = emptyList(),
        topicIds: List<Int>? = emptyList(),
        issuerIds: List<String>? = emptyList(),
    ): List<MainEvent>

    fun getArticle(id: Long): MainEvent

    suspend fun getFeedItems(): List<FeedSector>
}
