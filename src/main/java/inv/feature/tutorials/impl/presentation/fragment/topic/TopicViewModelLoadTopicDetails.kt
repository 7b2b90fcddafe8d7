/*
 * Fetches a topic by id or baobab id, then publishes either its mapped details or the failure, and
 * logs the outcome.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic

import java.util.concurrent.CancellationException
import viewmodel.TopicViewModel

internal suspend fun TopicViewModel.loadTopicDetails(topicId: Int?, baobabId: String?) {
    loadingState.value = null
    val topic = try {
        repository.getTopic(topicId, baobabId)
    } catch (error: CancellationException) {
        // This is rethrown so coroutine cancellation propagates instead of being stored as a load
        // error.
        throw error
    } catch (error: Throwable) {
        analytics.logTopicError(topicId, baobabId, error, source)
        loadingState.value = error
        return
    }

    topicDetails.value = mapper.convert(topic)
    analytics.logTopicShown(topic.id, baobabId, topic.header, source)
}
