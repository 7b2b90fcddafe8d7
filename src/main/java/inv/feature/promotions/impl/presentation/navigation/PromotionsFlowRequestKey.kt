package inv.feature.promotions.impl.presentation.navigation

/**
 * Fragment result keys of the promotions flow: the request key a screen answers under, and the
 * keys of the data it hands back.
 */
object PromotionsFlowRequestKey {
    /** The sold gift status screen's answer. */
    const val SOLD_GIFT_STATUS = "SOLD_GIFT_STATUS"

    /** Set to true when the flow is asked to show the portfolio. */
    const val SHOW_PORTFOLIO_REQUEST_DATA_KEY = "SHOW_PORTFOLIO_REQUEST_DATA_KEY"
}
