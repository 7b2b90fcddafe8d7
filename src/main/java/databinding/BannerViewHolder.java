package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import inv.design.components.banner.DesignPromoBanner;

/**
 * Holds the views of one cell, built by its cell from lookups it makes itself.
 */
public final class BannerViewHolder implements ViewBinding {
    @NonNull
    private final DesignPromoBanner rootView;

    @NonNull
    public final DesignPromoBanner banner;

    public BannerViewHolder(@NonNull DesignPromoBanner rootView) {
        this.rootView = rootView;
        this.banner = rootView;
    }

    @NonNull
    @Override
    public DesignPromoBanner getRoot() {
        return rootView;
    }
}
