/*
 * Binds a layout made only of a DesignPromoBanner, which getRoot returns as the root, so the
 * banner and the root are one object.
 */
package app.ui.binding6;

import android.view.View;

import inv.design.components.banner.DesignPromoBanner;

import androidx.viewbinding.ViewBinding;

public final class PromoBannerBinding implements ViewBinding {

    public final DesignPromoBanner promoBanner;

    public PromoBannerBinding(DesignPromoBanner designPromoBanner) {
        this.promoBanner = designPromoBanner;
    }

    @Override
    public final View getRoot() {
        return promoBanner;
    }
}
