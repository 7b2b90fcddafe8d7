package inv.feature.subscription.api.presentation.model

/** Which part of the price alerts the subscription screen opens: the list or the creation form. */
enum class SubscriptionDestination {
    LIST,
    CREATE,
}
