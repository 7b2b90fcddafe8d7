/*
 * Records the industry order of a list of industry groups and sorts later lists with a comparator
 * built from this sorter. rememberOrder replaces the recorded order each time it runs, and
 * sortedIds stays empty until it first runs.
 */
package app.portfolio.sorting;

import java.util.ArrayList;
import java.util.List;

import app.ordering.OrderingComparator;
import selection.SelectionSupport;
import kotlin.collections.CollectionsKt;
import portfolio.assets2.AssetByIndustriesGroups;

public final class AssetIdsSorter implements SelectionSupport.SortHandler {
    public final ArrayList<Object> sortedIds = new ArrayList<>();
    /**
     * The comparator gets this sorter as its first argument, so sort uses whatever sortedIds holds
     * at that moment.
     */
    public final OrderingComparator comparator = new OrderingComparator(this, 1);

    @Override
    @SuppressWarnings("unchecked")
    public void rememberOrder(Object assetsByIndustry) {
        // The cast is unchecked, so a list holding anything other than industry groups fails
        // inside the loop, not here.
        List<AssetByIndustriesGroups> items = (List<AssetByIndustriesGroups>) assetsByIndustry;
        List<Object> industries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(items, 10));
        for (AssetByIndustriesGroups item : items) {
            industries.add(item.getIndustry());
        }
        // Clearing before adding makes each call replace the order, not append to it.
        this.sortedIds.clear();
        this.sortedIds.addAll(industries);
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object sort(List itemsToSort) {
        // sortedWith returns a new list and leaves itemsToSort as it was.
        return CollectionsKt.sortedWith(itemsToSort, comparator);
    }
}
