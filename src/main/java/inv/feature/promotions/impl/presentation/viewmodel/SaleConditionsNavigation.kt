package inv.feature.promotions.impl.presentation.viewmodel

/**
 * Where the sale conditions screen goes on a view model event: the brokerage agreement, or back.
 */
enum class SaleConditionsNavigation {
    OPEN_AGREEMENT,
    BACK,
}
