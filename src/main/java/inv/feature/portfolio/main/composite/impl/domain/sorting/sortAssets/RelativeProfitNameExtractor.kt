/*
 * Maps a securities asset to its display name from presentationOptions, for use as a String sort
 * key.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets

import app.currency6.SecuritiesAsset
import app.order.sort.CollatedNameComparator

internal class RelativeProfitNameExtractor(
    private val comparator: CollatedNameComparator
) : (SecuritiesAsset) -> String {

    override fun invoke(asset: SecuritiesAsset): String {
        return asset.presentationOptions.name
    }
}
