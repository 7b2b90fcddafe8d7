package inv.feature.tutorials.impl.data

import app.feedback3.FeedbackDelegate
import inv.feature.peldeza.api.domain.model.FeedbackType

/**
 * A like or dislike of a tutorials content item, as the repository queues it.
 */
sealed class FeedbackAction(val id: Int, val type: FeedbackType) {
    class Like(id: Int) : FeedbackAction(id, FeedbackType.LIKE)
    class DisLike(id: Int) : FeedbackAction(id, FeedbackType.DISLIKE)
}

/** Hands [action] to the feedback sender as its content id and feedback type. */
internal suspend fun FeedbackDelegate.addFeedbackAction(action: FeedbackAction) {
    submitFeedback(action.id, action.type)
}
