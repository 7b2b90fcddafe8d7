package inv.feature.subscription.api.domain.model

/**
 * Whether adding a price subscription hit a limit: none, the per-instrument one, or the overall
 * one.
 */
enum class SubscriptionCodeModel {
    LIMIT_NOT_REACHED,
    INSTRUMENT_LIMIT_REACHED,
    ALL_LIMITS_REACHED
}
