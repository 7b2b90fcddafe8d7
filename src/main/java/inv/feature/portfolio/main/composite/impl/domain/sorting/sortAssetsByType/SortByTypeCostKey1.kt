/*
 * Wraps the key extractor of an AssetAmountComparator as a function value, returning each group's
 * BigDecimal key unchanged, null included.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType

import portfolio.assets2.AssetByTypeGroups
import java.math.BigDecimal
import app.assets.sort.AssetAmountComparator

internal class SortByTypeCostKey1(private val amounts: AssetAmountComparator) : (AssetByTypeGroups) -> BigDecimal? {
    override fun invoke(group: AssetByTypeGroups): BigDecimal? {
        return amounts.keyExtractor(group)
    }
}
