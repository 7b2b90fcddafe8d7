/*
 * Binds the ItemSortBase sorting support to SecuritiesAsset items and passes the comparator
 * provider straight to the base class.
 */
package app.order.sort;

import app.currency6.SecuritiesAsset;

import inv.feature.portfolio.main.composite.impl.domain.sorting.sortAssets.AssetsComparatorProvider;

import selection.SelectionSupport;

public final class AssetSortingAdapter extends SelectionSupport.ItemSort.ItemSortBase<SecuritiesAsset> {
    public AssetSortingAdapter(AssetsComparatorProvider assetsComparatorProvider) {
        super(assetsComparatorProvider);
    }
}
