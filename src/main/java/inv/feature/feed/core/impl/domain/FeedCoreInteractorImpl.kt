/*
 * Serves feed sectors, main events and single articles by passing each call through to a
 * ContentRepository. The two suspend calls switch to the default dispatcher with withContext, so
 * callers may invoke them from the main thread and resume there with the result.
 */
package inv.feature.feed.core.impl.domain

import app.coroutines.DispatcherProvider
import feed.models.FeedSector
import feed.models.MainEvent
import feed.repository.FeedRepository
import java.time.Instant
import kotlinx.coroutines.withContext
import lesson.source.ContentRepository

internal class FeedCoreInteractorImpl(
    private val dataSource: ContentRepository,
    private val dispatchers: DispatcherProvider,
) : FeedRepository {

    override suspend fun getFeedItems(): List<FeedSector> = withContext(dispatchers.getDefaultDispatcher()) {
        dataSource.getSectors()
    }

    override suspend fun fetchFeed(
        count: Int,
        from: Instant?,
        to: Instant?,
        instrumentIds: List<Long>?,
        isins: List<String>?,
        entryFilters: List<Int>?,
        includeKinds: List<Int>?,
        saveTopics: List<String>?,
    ) = withContext(dispatchers.getDefaultDispatcher()) {
        dataSource.getMainEvents(count, from, instrumentIds, isins, entryFilters, includeKinds, saveTopics)
    }

    /**
     * Neither suspending nor dispatched: loadById runs on whichever thread calls getArticle.
     */
    override fun getArticle(id: Long): MainEvent = dataSource.loadById(id)
}
