/*
 * Assembles a select-sort mapper for asset type group lists from a source over the comparator
 * provider, a change checker and a sorter.
 */
package app.assets.sort;

import java.util.List;

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssetsByType.AssetsByTypeComparatorProvider;
import portfolio.assets2.AssetByTypeGroups;
import selection.SelectionSupport;

public final class AssetSortingPipeline extends SelectionSupport.SelectSortMapper<List<? extends AssetByTypeGroups>> {
    public AssetSortingPipeline(AssetsByTypeComparatorProvider assetsByTypeComparatorProvider) {
        // Fresh checker and sorter instances mean each pipeline keeps its own remembered types.
        super(new AssetListSource(assetsByTypeComparatorProvider), new AssetListChangeChecker(), new AssetListSorter());
    }
}
