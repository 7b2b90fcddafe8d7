/*
 * Stores the tutorial feedback list in a key-value store that is built once when the object is
 * created. Every read, write and clear switches to the IO dispatcher. All three share one key, so
 * a submit replaces the whole stored list and a clear removes it.
 */
package inv.feature.tutorials.feedback.impl.data.cache

import app.coroutines.DispatcherProvider
import app.cache.KeyValueStore
import inv.feature.tutorials.feedback.impl.data.model.FeedbackItem
import kotlinx.coroutines.withContext
import selection.state.SelectionStateProvider
import serialization.CacheSerializer
import app.feedback.store.FeedbackDataSource

class TutorialsFeedbackCacheImpl(
  private val dispatchers: DispatcherProvider,
  cacheSerializer: CacheSerializer,
  selectionStateProvider: SelectionStateProvider,
) : FeedbackDataSource {

  private val cache: KeyValueStore

  /**
   * The store is opened for FEEDBACK_FILE in the serializer's primary scope, and its encoder is
   * set before build() so that the built store uses it.
   */
  init {
    val builder = cacheSerializer.primaryScope.newEntry(FEEDBACK_FILE)
    builder.encoder = selectionStateProvider.secondaryState()
    cache = builder.build()
  }

  override suspend fun getFeedbackItems(): List<FeedbackItem>? = withContext(dispatchers.ioDispatcher) {
    // as? gives null when the store returns null or a value that is not a List, which matches the
    // nullable return type.
    cache.get(FEEDBACK_KEY, FeedbackItem::class.java) as? List<FeedbackItem>
  }

  override suspend fun submitFeedback(feedbacks: List<FeedbackItem>) {
    withContext(dispatchers.ioDispatcher) {
      cache.put(FEEDBACK_KEY, feedbacks, null)
    }
  }

  override suspend fun clearFeedback() {
    withContext(dispatchers.ioDispatcher) {
      cache.remove(FEEDBACK_KEY)
    }
  }

  private companion object {
    const val FEEDBACK_FILE = "tutorial_feedback_file_cache"
    const val FEEDBACK_KEY = "tutorial_feedback_key"
  }
}
