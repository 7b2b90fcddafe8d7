/*
 * View-binding holder for two sorting item views. The first constructor argument becomes firstItem
 * and is also the view getRoot returns.
 */
package app.portfolio.binding;

import android.view.View;

import inv.feature.portfolio.settings.impl.presentation.view.AssetsSortingItemView;
import androidx.viewbinding.ViewBinding;

public final class SortingItemsBinding implements ViewBinding {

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
