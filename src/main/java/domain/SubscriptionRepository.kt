package domain

/** SubscriptionRepository under the name that the first commit's imports give it. */
typealias SubscriptionRepository = domain.subscription.SubscriptionRepository
