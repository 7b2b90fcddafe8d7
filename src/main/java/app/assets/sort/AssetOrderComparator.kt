/*
 * Orders asset groups by where their type sits in the sorter's items list; types absent from it
 * get index -1 and sort first.
 */
package app.assets.sort

import portfolio.assets2.AssetByTypeGroups

internal class AssetOrderComparator(private val sortOrder: AssetListSorter) : Comparator<AssetByTypeGroups> {
    override fun compare(a: AssetByTypeGroups, b: AssetByTypeGroups) =
        sortOrder.items.indexOf(a.type).compareTo(sortOrder.items.indexOf(b.type))
}
