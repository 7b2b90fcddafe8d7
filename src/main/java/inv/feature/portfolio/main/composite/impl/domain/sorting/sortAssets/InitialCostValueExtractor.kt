/*
 * Gives an asset's initial cost in the comparator's currency as a nullable BigDecimal sort key.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets

import app.currency6.SecuritiesAsset
import app.order.sort.AssetKeyComparator
import decimals.DecimalUtils
import java.math.BigDecimal

internal class InitialCostValueExtractor(
    private val comparator: AssetKeyComparator
) : (SecuritiesAsset) -> BigDecimal? {

    override fun invoke(asset: SecuritiesAsset): BigDecimal? {
        val currencyCode = comparator.currencyCode
        // Only values of type INITIAL count, and the first one in the currency is used. The result
        // is null when none matches or DecimalUtils.isValid rejects the amount.
        return asset.marketOptions.values
            .filter { it.type == "INITIAL" }
            .find { it.currencyCode == currencyCode }
            ?.currencyValue?.takeIf { DecimalUtils.isValid(it) }
    }
}
