/*
 * rememberOrder stores one key per asset in the snapshot, replacing any earlier keys, and sort
 * returns a new list ordered by the held comparator.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import app.clicks.DateParser;
import selection.SelectionSupport;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class SortedListHolder implements SelectionSupport.SortHandler {
    public final ArrayList<String> snapshot = new ArrayList<>();
    /**
     * It is built with a reference to this holder during field initialization, before construction
     * is complete.
     */
    public final FunctionComparator comparator = new FunctionComparator(this, 3);

    @Override
    public void rememberOrder(Object value) {
        // The cast is unchecked; a non-list value throws ClassCastException.
        List<CommonAsset> list = (List<CommonAsset>) value;
        snapshot.clear();
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CommonAsset item : list) {
            arrayList.add(DateParser.assetKey(item));
        }
        this.snapshot.addAll(arrayList);
    }

    @Override
    public Object sort(List list) {
        // Kotlin's sortedWith returns a new list and leaves the argument unchanged.
        return CollectionsKt.sortedWith(list, comparator);
    }


}
