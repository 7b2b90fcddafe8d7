package inv.feature.tutorials.feedback.api.domain.model

/** FeedbackType under the name that the first commit's imports give it. */
typealias FeedbackType = inv.feature.peldeza.api.domain.model.FeedbackType
