/*
 * Wraps the key extractor of an OrderIndexComparator as a function value, returning each group's
 * nullable Int key unchanged.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType

import portfolio.assets2.AssetByTypeGroups
import app.assets.sort.OrderIndexComparator

internal class SortByTypeCostKey2(private val orders: OrderIndexComparator) : (AssetByTypeGroups) -> Int? {
    override fun invoke(group: AssetByTypeGroups): Int? {
        return orders.keyExtractor(group)
    }
}
