/*
 * Builds the default CommonAsset ordering: asset type first, then market type, then collated
 * title, with each later key only breaking ties left by the one before.
 */
package inv.feature.portfolio.core.impl.domain.processor.assetSortProcessor

import sorting.AssetComparatorFactory
import app.agreement.CommonAsset
import app.portfolio.sort.AssetTypeComparator
import app.portfolio.sort.CollatedStringComparator
import app.portfolio.sort.MarketTypeOrderComparator

internal class CommonAssetComparatorFactory : AssetComparatorFactory<CommonAsset> {

    override fun createComparator(): Comparator<CommonAsset> {
        val assetTypeComparator = AssetTypeComparator()
        val marketTypeOrderComparator = MarketTypeOrderComparator()
        val collatedStringComparator = CollatedStringComparator()

        // Market type is mapped to its position in marketOrder, and marketTypeOrderComparator
        // compares that position rather than the market type itself.
        return Comparator.comparing(CommonAsset::assetType, assetTypeComparator)
            .thenComparing(
                { marketTypeOrderComparator.marketOrder.indexOf(it.marketType) },
                marketTypeOrderComparator,
            )
            .thenComparing(CommonAsset::title, collatedStringComparator)
    }
}
