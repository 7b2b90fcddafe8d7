/*
 * Tracks the sort ids of the last asset list it saw and tells the selection code whether a new
 * list differs, storing the new ids whenever it reports a change.
 */
package app.order.sort;

import app.currency6.SecuritiesAsset;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import selection.SelectionSupport;

public final class AssetIdsCollector implements SelectionSupport.ListValueFilter<List<? extends SecuritiesAsset>>
{
    public final ArrayList ids = new ArrayList<>();

    // Reports a change unless the list holds exactly the ids already stored
    @Override
    public final boolean hasChanged(List list) {
        ArrayList ids = this.ids;
        // An empty store always counts as changed, so the first call, and any call after an empty
        // list, returns true.
        if (!ids.isEmpty() && list.size() == ids.size()) {
            ArrayList current = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                current.add(((SecuritiesAsset) iterator.next()).getAssetId().getSortId());
            }
            // containsAll checks membership only, so the same ids in a different order report no
            // change.
            if (ids.containsAll(current)) {
                return false;
            }
        }
        ArrayList destination = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        Iterator iterator = list.iterator();
        while (iterator.hasNext()) {
            destination.add(((SecuritiesAsset) iterator.next()).getAssetId().getSortId());
        }
        ids.clear();
        ids.addAll(destination);
        return true;
    }
}
