package inv.feature.portfolio.core.api.domain.model.payout

/**
 * Kind of an upcoming payout; the mappers read DIVIDEND as ordinal 0 and COUPON as ordinal 1.
 */
enum class PayoutType {
    DIVIDEND,
    COUPON,
}
