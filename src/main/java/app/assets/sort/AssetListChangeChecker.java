/*
 * Detects whether a list of asset type groups holds a different set of types than the last one
 * seen, and keeps the types of the last changed list in items. Each call to hasChanged both
 * answers and, on a change, overwrites that state, so calls must come in the order the lists
 * arrive.
 */
package app.assets.sort;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

import portfolio.assets2.AssetByTypeGroups;
import selection.SelectionSupport;

public final class AssetListChangeChecker implements SelectionSupport.ListValueFilter<List<? extends AssetByTypeGroups>> {
    /**
     * Types of the last list reported as changed. It starts empty, so the first call always
     * returns true.
     */
    public final ArrayList items = new ArrayList();

    // Returns false when the stored types are the same as in the list, otherwise stores the new types
    @Override
    public final boolean hasChanged(List<? extends AssetByTypeGroups> list) {
        ArrayList arrayList2 = this.items;
        // An empty store never matches, so an empty incoming list reports a change on every call.
        if (!arrayList2.isEmpty() && list.size() == arrayList2.size()) {
            Iterable iterable = list;
            ArrayList arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            Iterator it = iterable.iterator();
            while (it.hasNext()) {
                arrayList3.add(((AssetByTypeGroups) it.next()).getType());
            }
            // Order is ignored: with stored [A, B] and incoming [B, A] the sizes match and
            // containsAll holds, so false is returned and items stays [A, B].
            if (arrayList2.containsAll(arrayList3)) {
                return false;
            }
        }

        Iterable iterable2 = list;
        ArrayList arrayList4 = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable2, 10));
        Iterator it2 = iterable2.iterator();
        while (it2.hasNext()) {
            arrayList4.add(((AssetByTypeGroups) it2.next()).getType());
        }

        // Clearing before addAll replaces the stored types instead of appending to them.
        arrayList2.clear();
        arrayList2.addAll(arrayList4);
        return true;
    }
}
