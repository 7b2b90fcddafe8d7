/*
 * Tells whether a list of industry groups has a new set of industries compared with the last call,
 * and remembers the new set whenever it reports a change. Order is ignored.
 */
package app.portfolio.sorting;

import java.util.ArrayList;
import java.util.List;

import selection.SelectionSupport;
import kotlin.collections.CollectionsKt;
import portfolio.assets2.AssetByIndustriesGroups;

public final class SelectedIdsTracker implements SelectionSupport.ListValueFilter<List<? extends AssetByIndustriesGroups>> {
    /**
     * Industries remembered from the last call that reported a change.
     */
    public final ArrayList<Object> selectedIds = new ArrayList<>();

    /**
     * Remembers the industries of the given groups and returns true, unless they match the ones
     * remembered last time.
     */
    @Override
    public boolean hasChanged(List<? extends AssetByIndustriesGroups> assetsByIndustry) {
        List<Object> list;
        // Nothing remembered yet, or a different size, means a change for certain, so the element
        // check is skipped. An empty input therefore always returns true.
        if (this.selectedIds.isEmpty() || assetsByIndustry.size() != this.selectedIds.size()) {
            list = null;
        } else {
            List<Object> industries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetsByIndustry, 10));
            for (AssetByIndustriesGroups item : assetsByIndustry) {
                industries.add(item.getIndustry());
            }
            list = industries;
        }
        // Same size and every industry already remembered means no change. For example, remembered
        // [A, B] with input [B, A] returns false, while input [A, C] returns true and stores [A,
        // C].
        if (list != null && this.selectedIds.containsAll(list)) {
            return false;
        }
        // The industries are collected again here because list is null on the early-change path.
        List<Object> industries2 = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(assetsByIndustry, 10));
        for (AssetByIndustriesGroups item2 : assetsByIndustry) {
            industries2.add(item2.getIndustry());
        }
        this.selectedIds.clear();
        this.selectedIds.addAll(industries2);
        return true;
    }
}
