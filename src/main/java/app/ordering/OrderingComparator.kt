/*
 * Compares items with a supplied two-argument function when type is CUSTOM_ORDER. Otherwise it
 * compares them by where each group's industry sits in an AssetIdsSorter's sortedIds.
 */
package app.ordering

import app.portfolio.sorting.AssetIdsSorter
import kotlin.jvm.functions.Function2
import portfolio.assets2.AssetByIndustriesGroups

class OrderingComparator(
    private val comparator: Any,
    private val type: Int
) : Comparator<Any> {

    companion object {
        const val CUSTOM_ORDER = 0
    }

    override fun compare(o1: Any, o2: Any): Int {
        return when (type) {
            CUSTOM_ORDER -> {
                @Suppress("UNCHECKED_CAST")
                val compare = comparator as Function2<Any, Any, Int>
                compare.invoke(o1, o2)
            }
            else -> {
                comparator as AssetIdsSorter
                // An industry missing from sortedIds gets index -1, so such groups sort before
                // every listed one.
                val t1Index = comparator.sortedIds.indexOf((o1 as AssetByIndustriesGroups).industry)
                val t2Index = comparator.sortedIds.indexOf((o2 as AssetByIndustriesGroups).industry)
                t1Index.compareTo(t2Index)
            }
        }
    }
}
