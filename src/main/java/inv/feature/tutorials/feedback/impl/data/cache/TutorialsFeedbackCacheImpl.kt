package inv.feature.tutorials.feedback.impl.data.cache

import cachefactory.CacheBuilders
import app.coroutines.DispatcherProvider
import filecache.CacheManager
import inv.feature.tutorials.feedback.impl.data.model.FeedbackItem
import kotlinx.coroutines.withContext
import selection.state.SelectionStateProvider
import serialization.CacheSerializer
import app.feedback.store.FeedbackDataSource

/**
 * Reads and writes the whole feedback list as one entry under a fixed key in a dedicated file
 * cache, with every call moved onto the IO dispatcher.
 */
class TutorialsFeedbackCacheImpl(
  private val dispatchers: DispatcherProvider,
  cacheSerializer: CacheSerializer,
  selectionStateProvider: SelectionStateProvider,
) : FeedbackDataSource {

  private val cache: CacheManager

  init {
    val builder = CacheBuilders.fileCacheBuilder(cacheSerializer.cacheDirectory(), FEEDBACK_FILE)
    // Set before build() so the cache is created with the selection state.
    builder.secondaryState = selectionStateProvider.secondaryState()
    cache = builder.build()
  }

  override suspend fun getFeedbacks(): List<FeedbackItem>? = withContext(dispatchers.io) {
    // The safe cast gives null when nothing matching is stored; list elements are not checked
    // because of type erasure.
    cache.get(FEEDBACK_KEY, FeedbackItem::class.java) as? List<FeedbackItem>
  }

  override suspend fun putFeedbacks(feedbacks: List<FeedbackItem>) {
    withContext(dispatchers.io) {
      cache.put(FEEDBACK_KEY, feedbacks, null)
    }
  }

  override suspend fun cleanFeedbacks() {
    withContext(dispatchers.io) {
      cache.remove(FEEDBACK_KEY)
    }
  }

  private companion object {
    const val FEEDBACK_FILE = "tutorial_feedback_file_cache"
    const val FEEDBACK_KEY = "tutorial_feedback_key"
  }
}
