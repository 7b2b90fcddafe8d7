/*
 * Gives the amount of the first market value in the comparator's currency as a nullable BigDecimal
 * sort key, or null when no value has that currency.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets

import app.currency6.SecuritiesAsset
import app.order.sort.AssetTextComparator
import java.math.BigDecimal

internal class CurrentPriceValueExtractor(
    private val comparator: AssetTextComparator
) : (SecuritiesAsset) -> BigDecimal? {

    override fun invoke(asset: SecuritiesAsset): BigDecimal? {
        val currencyCode = comparator.currencyCode
        return asset.marketOptions.values.find { it.currencyCode == currencyCode }?.currencyValue
    }
}
