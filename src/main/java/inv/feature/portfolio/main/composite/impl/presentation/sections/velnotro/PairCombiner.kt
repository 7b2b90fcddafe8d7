package inv.feature.portfolio.main.composite.impl.presentation.sections.velnotro

import inv.feature.portfolio.main.composite.common.PortfolioItem

/**
 * Pairs the flag with the current portfolio item
 */
internal fun combineEnabledWithItem(
    enabled: Boolean,
    item: PortfolioItem
): Pair<Boolean, PortfolioItem> = enabled to item
