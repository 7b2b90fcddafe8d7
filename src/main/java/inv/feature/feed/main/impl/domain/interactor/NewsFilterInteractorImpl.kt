/*
 * Implements the feed source store by passing each call on to one of two stores. Source lists go
 * to the sources store and sector lists go to the portfolio store. Each store keeps a saved list,
 * a hidden list and a full list. Only loadItems uses the repository, and it runs on the IO
 * dispatcher.
 */
package inv.feature.feed.main.impl.domain.interactor

import app.coroutines.DispatcherProvider
import app.feature.feed.FeedSourcesStore
import app.feature.feed.PortfolioFeedStore
import app.feed.source.FeedSourceStore
import inv.feature.feed.core.api.domain.model.FeedSource
import kotlinx.coroutines.withContext
import feed.repository.FeedRepository
import feed.models.FeedSector
import dispatchers.CoroutineDispatchers

class NewsFilterInteractorImpl(
  private val sectorSource: FeedRepository,
  private val feedSourceStore: FeedSourcesStore,
  private val sectorStore: PortfolioFeedStore,
  private val dispatchers: DispatcherProvider
) : FeedSourceStore {

  override fun saveSources(sources: List<FeedSource>) {
    feedSourceStore.setSources(sources)
  }

  override fun saveItems(sectors: List<FeedSector>) {
    sectorStore.setPinned(sectors)
  }

  override fun getSources(): List<FeedSource> {
    return feedSourceStore.getSources()
  }

  override fun getItems(): List<FeedSector> {
    return sectorStore.getPinned()
  }

  /**
   * Writes the hidden sector list, which getCachedItems returns.
   */
  override fun updateItems(items: List<FeedSector>) {
    sectorStore.setHidden(items)
  }

  override fun getCachedItems(): List<FeedSector> {
    return sectorStore.getHidden()
  }

  /**
   * Stores the hidden sources, which getPreviousSources reads back.
   */
  override fun updateSources(sources: List<FeedSource>) {
    feedSourceStore.setHiddenSources(sources)
  }

  override fun getPreviousSources(): List<FeedSource> {
    return feedSourceStore.getHiddenSources()
  }

  override fun getActiveSources(): List<FeedSource> {
    return feedSourceStore.getAllSources()
  }

  override fun getActiveItems(): List<FeedSector> {
    return sectorStore.getAll()
  }

  override suspend fun loadItems(): List<FeedSector> {
    return withContext(dispatchers.ioDispatcher) {
      // Each repository item is copied into a new FeedSector that keeps only its id and name.
      sectorSource.getFeedItems().map { sector ->
        FeedSector(sector.id, sector.name)
      }
    }
  }
}
