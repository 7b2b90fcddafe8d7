/*
 * Wraps a RussianLatinCollator's key extractor as a function value, returning each group's
 * non-null String key unchanged.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType

import portfolio.assets2.AssetByTypeGroups
import app.assets.sort.RussianLatinCollator

internal class SortByTypeCostKey4(private val collator: RussianLatinCollator) : (AssetByTypeGroups) -> String {
    override fun invoke(group: AssetByTypeGroups): String {
        return collator.keyExtractor(group)
    }
}
