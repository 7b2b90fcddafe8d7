/*
 * Builds the CommonAsset ordering that adds balance: asset type, then market type, then
 * portfolio-currency balance by absolute value descending, then collated title, with each key only
 * breaking ties of the one before.
 */
package inv.feature.portfolio.core.impl.domain.processor.assetSortProcessor

import sorting.AssetComparatorFactory
import app.agreement.CommonAsset
import app.portfolio.sort.AssetTypeComparator
import app.portfolio.sort.CollatedStringComparator
import app.portfolio.sort.MarketTypeOrderComparator

internal class CommonAssetComparatorFactoryCostToggle: AssetComparatorFactory<CommonAsset> {

    override fun createComparator(): Comparator<CommonAsset> {
        val assetTypeComparator = AssetTypeComparator()
        val marketTypeOrderComparator = MarketTypeOrderComparator()
        val balanceComparator = BalanceCommonAssetComparator()
        val collatedStringComparator = CollatedStringComparator()

        // A missing balancePortfolioCurrency and a null value inside it both yield null, which
        // BalanceCommonAssetComparator places after every real balance in the same market group.
        return Comparator.comparing(CommonAsset::assetType, assetTypeComparator)
            .thenComparing(
                { marketTypeOrderComparator.marketOrder.indexOf(it.marketType) },
                marketTypeOrderComparator,
            )
            .thenComparing(
                { it.balancePortfolioCurrency?.value },
                balanceComparator,
            )
            .thenComparing(CommonAsset::title, collatedStringComparator)
    }
}
