package inv.feature.promotions.api.domain.model

/**
 * What a promotion button does; the server sends its name as the button's action and
 * valueOf reads it back.
 */
enum class ButtonAction {
    CLOSE,
    PROGRESS,
    PROMO_MODAL,
    SALLER_PAGE,
}
