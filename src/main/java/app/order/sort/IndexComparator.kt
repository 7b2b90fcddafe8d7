/*
 * Orders assets by the position of their sort id in the owner's ids list.
 */
package app.order.sort

import app.currency6.SecuritiesAsset

class IndexComparator(private val owner: AssetListSortHandler) : Comparator<SecuritiesAsset> {
    override fun compare(o1: SecuritiesAsset, o2: SecuritiesAsset): Int {
        // Ids absent from the list give -1 and so sort first.
        return owner.ids.indexOf(o1.assetId.sortId).compareTo(owner.ids.indexOf(o2.assetId.sortId))
    }
}
