/*
 * Forwards each group to the key extractor of an OrderIndexComparator and returns its nullable Int
 * key unchanged, as a function value.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType

import portfolio.assets2.AssetByTypeGroups
import app.assets.sort.OrderIndexComparator

internal class SortByTypeManualKey1(private val orders: OrderIndexComparator) : (AssetByTypeGroups) -> Int? {
    override fun invoke(group: AssetByTypeGroups): Int? {
        return orders.keyExtractor(group)
    }
}
