/*
 * Assembles the industry-group sort from IndustrySortStrategy with the given comparator factory, a
 * SelectedIdsTracker for spotting changed industry sets, and an AssetIdsSorter that records and
 * applies industry order.
 */
package app.portfolio.sorting;

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByIndustries.SortByIndustriesComparatorsFactory;

import java.util.List;

import selection.SelectionSupport;
import portfolio.assets2.AssetByIndustriesGroups;

public final class IndustrySortConfig extends SelectionSupport.SelectSortMapper<List<? extends AssetByIndustriesGroups>> {

    public IndustrySortConfig(SortByIndustriesComparatorsFactory comparatorsFactory) {
        super(new IndustrySortStrategy(comparatorsFactory), new SelectedIdsTracker(), new AssetIdsSorter());
    }
}
