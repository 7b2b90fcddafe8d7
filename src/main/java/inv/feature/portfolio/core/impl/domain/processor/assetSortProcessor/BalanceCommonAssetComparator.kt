/*
 * Sorts nullable balances by absolute value, largest first, ignoring sign, so -7 comes before 5
 * and null comes after both.
 */
package inv.feature.portfolio.core.impl.domain.processor.assetSortProcessor

import java.math.BigDecimal

internal class BalanceCommonAssetComparator : Comparator<BigDecimal?> {

    // Larger absolute balances first, missing balances last.
    private val balanceComparatorNullLast = Comparator.nullsLast<BigDecimal> { a, b -> b.abs().compareTo(a.abs()) }

    override fun compare(a: BigDecimal?, b: BigDecimal?): Int = balanceComparatorNullLast.compare(a, b)
}
