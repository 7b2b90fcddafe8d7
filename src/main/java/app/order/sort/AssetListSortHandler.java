/*
 * Remembers the order of sort ids in an asset list and sorts later lists with an IndexComparator
 * that is given this handler, the owner of those ids.
 */
package app.order.sort;

import app.currency6.SecuritiesAsset;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import selection.SelectionSupport;

public final class AssetListSortHandler implements SelectionSupport.SortHandler {
    public final ArrayList ids = new ArrayList<>();
    public final IndexComparator comparator = new IndexComparator(this);

    @Override
    public final void rememberOrder(Object obj) {
        Iterable iterable = (List) obj;
        ArrayList ids = this.ids;
        // Clearing first makes the stored order a replacement rather than an addition.
        ids.clear();
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (SecuritiesAsset item : (Iterable<SecuritiesAsset>) iterable) {
            destination.add(item.getAssetId().getSortId());
        }
        ids.addAll(destination);
    }

    @Override
    public final Object sort(List list) {
        // sortedWith returns a new sorted list and leaves the input untouched.
        return CollectionsKt.sortedWith(list, this.comparator);
    }
}
