/*
 * Holds two PhotoViews: the first constructor argument becomes both photoView and the root
 * returned by getRoot, the second becomes thumbnailView.
 */
package app.ui.binding8;

import android.view.View;

import androidx.annotation.NonNull;

import com.github.chrisbanes.photoview.PhotoView;

import androidx.viewbinding.ViewBinding;

public final class PhotoViewBinding implements ViewBinding {
    @NonNull
    public final PhotoView photoView;
    @NonNull
    public final PhotoView thumbnailView;

    @NonNull
    @Override
    public final View getRoot() {
        return (View)this.photoView;
    }

    public PhotoViewBinding(@NonNull PhotoView rootView, @NonNull PhotoView imageView) {
        this.photoView = rootView;
        this.thumbnailView = imageView;
    }

}
