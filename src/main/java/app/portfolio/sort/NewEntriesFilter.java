/*
 * Its condition holds when the list has at least one asset key not in the shared snapshot, and it
 * accepts any list.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import app.clicks.DateParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NewEntriesFilter extends SnapshotFilter.SnapshotFilterBase {

    public final List<String> snapshot4;

    public NewEntriesFilter(ArrayList<String> snapshot4) {
        super(snapshot4);
        this.snapshot4 = snapshot4;
    }

    @Override
    public boolean accepts(List<CommonAsset> list) {
        return true;
    }

    @Override
    public boolean hasChanged(List<CommonAsset> list) {
        // The capacity hint is the list size; the keys come from DateParser.assetKey, the same way
        // recordSnapshot builds them.
        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (CommonAsset item : list) {
            arrayList.add(DateParser.assetKey(item));
        }
        // Only added keys count: with snapshot [a, b], keys [a, c] give true, keys [a] give false,
        // and an empty list gives false.
        return !this.snapshot4.containsAll(arrayList);
    }

}
