package inv.feature.promotions.api.domain.model

/**
 * The screen the promotions are asked for; its name goes to the server in the promotions request.
 */
enum class PromotionFromType {
    PORTFOLIO,
    PROFILE,
}
