/*
 * Binds the generic item-sort base to AssetByTypeGroups, passing the given comparator factory
 * straight to its superclass.
 */
package app.assets.sort;

import portfolio.assets2.AssetByTypeGroups;
import sorting.AssetComparatorFactory;
import selection.SelectionSupport;

public final class AssetListSource extends SelectionSupport.ItemSort.ItemSortBase<AssetByTypeGroups> {
    public AssetListSource(AssetComparatorFactory<AssetByTypeGroups> assetComparatorFactory) {
        super(assetComparatorFactory);
    }
}
