/*
 * Same adapter shape as SortByTypeCostKey1 over an AssetAmountComparator: each group goes to
 * keyExtractor and its nullable BigDecimal key is returned as is.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType

import portfolio.assets2.AssetByTypeGroups
import java.math.BigDecimal
import app.assets.sort.AssetAmountComparator

internal class SortByTypeCostKey3(private val amounts: AssetAmountComparator) : (AssetByTypeGroups) -> BigDecimal? {
    override fun invoke(group: AssetByTypeGroups): BigDecimal? {
        return amounts.keyExtractor(group)
    }
}
