package app.portfolio.binding;

import android.view.View;

import inv.feature.portfolio.settings.impl.presentation.view.AssetsSortingItemView;
import z4.a_2;

/**
 * The first item is the root. The second item is exposed separately through its own field.
 */
public final class SortingItemsBinding implements a_2 {

    public final AssetsSortingItemView firstItem;

    public final AssetsSortingItemView secondItem;

    public SortingItemsBinding(AssetsSortingItemView assetsSortingItemView, AssetsSortingItemView assetsSortingItemView2) {
        this.firstItem = assetsSortingItemView;
        this.secondItem = assetsSortingItemView2;
    }

    @Override
    public View getRoot() {
        return this.firstItem;
    }
}
