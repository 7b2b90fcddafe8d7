/*
 * Sorts asset groups by the position of their type in a fixed order list: keyExtractor maps a
 * group to that index, and compare orders the ints naturally.
 */
package app.assets.sort

import portfolio.assets2.AssetByTypeGroups

class OrderIndexComparator(private val order: List<String>) : Comparator<Int> {
    // Types missing from the order go last
    fun orderIndex(c: AssetByTypeGroups): Int = order.indexOf(c.type).let { if (it == -1) Int.MAX_VALUE else it }
    fun keyExtractor(c: AssetByTypeGroups): Int = orderIndex(c)
    override fun compare(a: Int, b: Int): Int = a.compareTo(b)
}
