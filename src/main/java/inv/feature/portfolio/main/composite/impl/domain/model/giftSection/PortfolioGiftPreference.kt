/*
 * Serializable holder of promotion expand states, keyed by string.
 */
package inv.feature.portfolio.main.composite.impl.domain.model.giftSection

import java.io.Serializable

data class PortfolioGiftPreference(
    val promotionExpandableStates: Map<String, Boolean>,
) : Serializable
