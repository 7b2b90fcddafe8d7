/*
 * Sorts asset type groups with AssetOrderComparator and records the types of a sorted list, in
 * order, in items. sort returns a new list; rememberOrder replaces items wholesale and expects a
 * list of AssetByTypeGroups.
 */
package app.assets.sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import portfolio.assets2.AssetByTypeGroups;
import selection.SelectionSupport;

public final class AssetListSorter implements SelectionSupport.SortHandler {
    /**
     * Types of the last list passed to rememberOrder, in that list's order; empty until then.
     */
    public final ArrayList items = new ArrayList();
    public final AssetOrderComparator sorter;

    public AssetListSorter() {
        this.sorter = new AssetOrderComparator(this);
    }

    @Override
    public final Object sort(List list) {
        return CollectionsKt.sortedWith(list, this.sorter);
    }

    @Override
    public final void rememberOrder(Object obj) {
        Iterable<AssetByTypeGroups> sortedList = (List) obj;
        ArrayList arrayList2 = this.items;
        arrayList2.clear();
        ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(sortedList, 10));
        Iterator<AssetByTypeGroups> iterator = sortedList.iterator();
        while (iterator.hasNext()) {
            arrayList3.add(((AssetByTypeGroups) iterator.next()).getType());
        }
        arrayList2.addAll(arrayList3);
    }
}
