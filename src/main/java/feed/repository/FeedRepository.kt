package feed.repository

import feed.models.FeedSector
import feed.models.MainEvent
import java.time.Instant

interface FeedRepository {
    /**
     * Only feedTypes has no default; instruments is the one filter list that cannot be null.
     */
    suspend fun fetchFeed(
        page: Int,
        from: Instant?,
        to: Instant?,
        feedTypes: List<Any>?,
        instruments: List<Any> = emptyList(),
        sectors: List<Any>? = emptyList(),
        countries: List<Any>? = emptyList(),
        sources: List<Any>? = emptyList(),
    ): List<MainEvent>

    fun getArticle(id: Long): MainEvent

    suspend fun getFeedItems(): List<FeedSector>
}
