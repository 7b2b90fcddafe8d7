/*
 * Fixes the generic item-sort base to industry groups and hands it the comparator factory. All
 * sorting behaviour comes from the base class.
 */
package app.portfolio.sorting;

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByIndustries.SortByIndustriesComparatorsFactory;

import selection.SelectionSupport;
import portfolio.assets2.AssetByIndustriesGroups;

public final class IndustrySortStrategy extends SelectionSupport.ItemSort.ItemSortBase<AssetByIndustriesGroups> {
    public IndustrySortStrategy(SortByIndustriesComparatorsFactory comparatorsFactory) {
        super(comparatorsFactory);
    }
}
