/*
 * View binding over two DesignPromoBanner references supplied by the caller; the first one doubles
 * as the root view.
 */
package banner.view;

import android.view.View;

import inv.design.components.banner.DesignPromoBanner;

import androidx.viewbinding.ViewBinding;

public final class DesignPromoBannerBinding implements ViewBinding {
    public final DesignPromoBanner banner;
    public final DesignPromoBanner secondBanner;

    public DesignPromoBannerBinding(DesignPromoBanner designPromoBanner, DesignPromoBanner designPromoBanner2) {
        this.banner = designPromoBanner;
        this.secondBanner = designPromoBanner2;
    }

    @Override
    public final View getRoot() {
        // The root is the same object as banner; secondBanner is not returned here.
        return this.banner;
    }
}
