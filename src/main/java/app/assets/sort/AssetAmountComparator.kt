/*
 * Orders asset groups by their amount in the currency named by assetKey: amountOf picks the first
 * matching group value, and compare ranks amounts with the imported decimal comparators,
 * nulls-last when ascending.
 */
package app.assets.sort

import inv.feature.portfolio.main.composite.impl.domain.sorting.absDecimalComparatorNullsFirst
import inv.feature.portfolio.main.composite.impl.domain.sorting.absDecimalComparatorNullsLast
import portfolio.assets2.AssetByTypeGroups
import java.math.BigDecimal

class AssetAmountComparator(
    private val assetKey: String,
    private val ascending: Boolean
) : Comparator<BigDecimal?> {

    fun amountOf(c: AssetByTypeGroups) = c.values.groupValue.firstOrNull { it.currencyCode == assetKey }?.currencyValue
    fun keyExtractor(c: AssetByTypeGroups) = amountOf(c)

    override fun compare(a: BigDecimal?, b: BigDecimal?): Int = if (ascending) {
        absDecimalComparatorNullsLast.compare(a, b)
    } else {
        // For descending order the arguments are swapped, so the nulls-first comparator's ordering
        // is reversed.
        absDecimalComparatorNullsFirst.compare(b, a)
    }
}
