/*
 * Turns either a two-argument function or a SortedListHolder into a Comparator, selected by mode.
 * Modes 0, 1 and 2 pass both items to the function. Any other mode orders CommonAssets by where
 * their DateParser.assetKey appears in the holder's snapshot.
 */
package app.portfolio.sort

import app.agreement.CommonAsset
import app.clicks.DateParser
import inv.feature.portfolio.main.composite.impl.domain.sorting.defaultAbsDecimalComparatorNullsLast

class FunctionComparator internal constructor(callback: Any, private val mode: Int) : Comparator<Any?> {
    private val callback: Any

    init {
        this.callback = callback
    }

    override fun compare(a: Any?, b: Any?): Int {
        if (mode == 0) {
            return (callback as Function2<Any?, Any?, Int>).invoke(a, b)
        } else if (mode == 1) {
            val decimalComparator = defaultAbsDecimalComparatorNullsLast
            return (callback as Function2<Any?, Any?, Int>).invoke(a, b)
        } else if (mode == 2) {
            return (callback as Function2<Any?, Any?, Int>).invoke(a, b)
        } else {
            // A key missing from the snapshot gets index -1, so that asset sorts before every
            // listed one.
            val orders = callback as SortedListHolder
            return orders.snapshot.indexOf(DateParser.assetKey(a as CommonAsset))
                .compareTo(orders.snapshot.indexOf(DateParser.assetKey(b as CommonAsset)))
        }
    }
}
