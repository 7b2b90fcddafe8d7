package inv.feature.subscription.api.presentation.model

/**
 * Which part of the price alerts the subscription screen opens: the creation form (the root screen
 * takes ordinal 0 as the one that needs the creation params) or the list.
 */
enum class SubscriptionDestination {
    CREATE,
    LIST,
}
