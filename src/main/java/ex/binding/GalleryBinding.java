/*
 * View binding for a layout whose root is an ImageGalleryLayout; getRoot returns the gallery field
 * unchanged.
 */
package ex.binding;

import android.view.View;

import inv.media.gallery.presentation.ImageGalleryLayout;

public final class GalleryBinding implements androidx.viewbinding.ViewBinding {
    public final ImageGalleryLayout gallery;

    public GalleryBinding(ImageGalleryLayout gallery) {
        this.gallery = gallery;
    }

    @Override
    public View getRoot() {
        return this.gallery;
    }
}
