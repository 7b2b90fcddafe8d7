/*
 * Bundles the asset rows, whether several accounts exist, and the position count.
 */
package app.instrument.ui

import java.math.BigDecimal

data class PortfolioAssetData(
    val portfolioAssetViewObjects: List<PortfolioAssetViewObject>,
    val hasMultipleAccounts: Boolean,
    val positionCount: BigDecimal,
)
