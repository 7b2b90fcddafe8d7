package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.banner.DesignPromoBanner;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class IpoDetailOfertaBannerHolder implements ViewBinding {
    @NonNull
    private final DesignPromoBanner rootView;

    public IpoDetailOfertaBannerHolder(@NonNull DesignPromoBanner rootView) {
        this.rootView = rootView;
    }

    @NonNull
    @Override
    public DesignPromoBanner getRoot() {
        return rootView;
    }
}
