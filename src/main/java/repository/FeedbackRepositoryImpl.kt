package repository

/** FeedbackRepositoryImpl under the name that the first commit's imports give it. */
internal typealias FeedbackRepositoryImpl = inv.feature.promotions.impl.data.repository.FeedbackRepositoryImpl
