/*
 * Gets an asset's profit by passing it and the comparator's source to
 * SecuritiesAssetMapper.findProfit, returning the nullable BigDecimal as a sort key.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets

import app.currency6.SecuritiesAsset
import app.currency6.SecuritiesAssetMapper
import app.order.sort.AssetValueComparator
import java.math.BigDecimal

internal class RelativeProfitValueExtractor(
    private val comparator: AssetValueComparator
) : (SecuritiesAsset) -> BigDecimal? {

    override fun invoke(asset: SecuritiesAsset): BigDecimal? {
        return SecuritiesAssetMapper.findProfit(asset, comparator.source)
    }
}
