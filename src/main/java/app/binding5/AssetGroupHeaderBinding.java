/*
 * Binds a header view of type AssetGroupHeaderBase and exposes it through two fields, with getRoot
 * returning the primary one.
 */
package app.binding5;

import android.view.View;

import inv.feature.portfolio.main.composite.impl.presentation.cells.assetSection.AssetGroupHeaderBase;

import androidx.viewbinding.ViewBinding;

public final class AssetGroupHeaderBinding implements ViewBinding {

    public final AssetGroupHeaderBase primaryHeader;

    public AssetGroupHeaderBinding(
            AssetGroupHeaderBase primaryHeader,
            AssetGroupHeaderBase secondaryHeader
    ) {
        this.primaryHeader = primaryHeader;
        this.secondaryHeader = secondaryHeader;
    }

    /**
     * Casts the given root to AssetGroupHeaderBase and stores that one instance in both fields, so
     * primaryHeader and secondaryHeader are the same view. A null root throws NullPointerException
     * with message "rootView", and a view of any other type throws ClassCastException.
     */
    public static AssetGroupHeaderBinding bind(View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        } else {
            AssetGroupHeaderBase assetGroupHeaderBase = (AssetGroupHeaderBase) rootView;
            return new AssetGroupHeaderBinding(assetGroupHeaderBase, assetGroupHeaderBase);
        }
    }


    public final AssetGroupHeaderBase secondaryHeader;

    @Override
    public View getRoot() {
        return primaryHeader;
    }
}
