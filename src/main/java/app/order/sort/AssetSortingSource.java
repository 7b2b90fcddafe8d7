/*
 * Wires an asset sorting adapter, an id collector for change detection and a sort handler for
 * remembered order into one SelectSortMapper over asset lists.
 */
package app.order.sort;

import app.currency6.SecuritiesAsset;

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets.AssetsComparatorProvider;

import java.util.List;

import selection.SelectionSupport;

public final class AssetSortingSource extends SelectionSupport.SelectSortMapper<List<? extends SecuritiesAsset>> {
    public AssetSortingSource(AssetsComparatorProvider assetsComparatorProvider) {
        super(new AssetSortingAdapter(assetsComparatorProvider), new AssetIdsCollector(), new AssetListSortHandler());
    }
}
