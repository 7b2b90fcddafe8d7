/*
 * Reports that a banner was closed by sending IS_CLOSED feedback for its id to the repository.
 */
package inv.feature.tutorials.impl.presentation.fragment.topic

import inv.feature.tutorials.feedback.api.domain.model.FeedbackType
import viewmodel.TopicViewModel

internal suspend fun TopicViewModel.sendCloseFeedback(bannerId: Int) {
    repository
        .sendFeedback(bannerId, FeedbackType.IS_CLOSED)
}
