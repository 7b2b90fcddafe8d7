package app.assets.sort;

import portfolio.assets2.AssetByTypeGroups;
import app.sorting.AssetComparatorFactory;
import app.sorting.SelectionSupport;

/**
 * Sort base for asset groups. Its comparators come from the given factory.
 */
public final class AssetListSource extends SelectionSupport.Sorting.ItemSortBase<AssetByTypeGroups> {
    public AssetListSource(AssetComparatorFactory<AssetByTypeGroups> assetComparatorFactory) {
        super(assetComparatorFactory);
    }
}
