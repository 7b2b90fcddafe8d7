/*
 * Filters that share a key snapshot owned by their creator; recordSnapshot replaces its contents
 * with one key per asset, duplicates kept.
 */
package app.portfolio.sort;

import app.agreement.CommonAsset;
import app.clicks.DateParser;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * фильтры проверяют условие (hasChanged): если оно выполнено (True), снимок обновляется
 * и решение принимает этот фильтр, иначе (False) решение передаётся следующему
 */

public interface SnapshotFilter extends ListFilter {
    void recordSnapshot(List<CommonAsset> list);

    boolean hasChanged(List<CommonAsset> list);


    abstract class SnapshotFilterBase implements SnapshotFilter{
        /**
         * A mutable list that belongs to whoever creates the filter and may be shared with other
         * filters.
         */
        public final List<String> snapshot;

        public SnapshotFilterBase(ArrayList<String> snapshot) {
            this.snapshot = snapshot;
        }

        @Override
        public final void recordSnapshot(List<CommonAsset> list) {
            // Clearing first makes the call replace the old contents, not add to them; an empty
            // list leaves the snapshot empty.
            snapshot.clear();
            ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(list, 10));
            for (CommonAsset item : list) {
                arrayList.add(DateParser.assetKey(item));
            }
            snapshot.addAll(arrayList);
        }
    }
}
