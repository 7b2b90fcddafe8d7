/*
 * Gives an asset's absolute profit in the comparator's chosen currency and period, as a nullable
 * BigDecimal sort key.
 */
package inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets

import app.currency6.SecuritiesAsset
import app.order.sort.ValueAssetComparator
import java.math.BigDecimal

internal class AbsoluteProfitValueExtractor(
    private val comparator: ValueAssetComparator
) : (SecuritiesAsset) -> BigDecimal? {

    override fun invoke(asset: SecuritiesAsset): BigDecimal? {
        val currencyCode = comparator.valueSource.chosenCurrency.currencyCode
        // Profit in the chosen currency for each period
        val currencies = asset.marketOptions.profits.associate {
            // If two profit entries share a period, associate keeps the last one. A period with no
            // amount in the currency maps to null.
            it.period to it.absoluteProfit.firstOrNull { it.currencyCode == currencyCode }
        }
        // Null when the chosen period is absent or has no match.
        return currencies[comparator.valueSource.chosenPeriod]?.currencyValue
    }
}
