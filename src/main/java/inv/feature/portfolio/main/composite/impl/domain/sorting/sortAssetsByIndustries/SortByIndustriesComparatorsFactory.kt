/*
 * Builds a two-level ordering for industry groups: a primary comparison on the key and order of
 * costComparator, then, only for ties, the key and order of nameComparator.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByIndustries

import app.portfolio.sorting.DecimalOrderComparator
import app.portfolio.sorting.RussianCollatorComparator
import portfolio.assets2.AssetByIndustriesGroups
import inv.feature.portfolio.settings.api.domain.assetsSection.AssetsByIndustriesSortingItem
import java.util.Comparator
import sorting.AssetComparatorFactory

class SortByIndustriesComparatorsFactory(
    sortingItem: AssetsByIndustriesSortingItem,
    key: String,
): AssetComparatorFactory<AssetByIndustriesGroups> {

    private val nameComparator = RussianCollatorComparator()
    /**
     * Only the ascending flag of the sorting item is used, so the direction reaches the primary
     * comparison and not the tie-breaker.
     */
    private val costComparator = DecimalOrderComparator(key, sortingItem.isAscending)

    override fun createComparator(): Comparator<AssetByIndustriesGroups> {
        return Comparator.comparing(costComparator::keyExtractor, costComparator)
            .thenComparing(nameComparator::keyExtractor, nameComparator)
    }

}
