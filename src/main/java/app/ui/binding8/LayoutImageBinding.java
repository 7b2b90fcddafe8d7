/*
 * Holds a FrameLayout and an ImageView bound from one layout; getRoot returns the FrameLayout, and
 * both references are fixed at construction.
 */
package app.ui.binding8;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class LayoutImageBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootLayout;
    @NonNull
    public final ImageView imageView;

    @NonNull
    @Override
    public final View getRoot() {
        return (View)this.rootLayout;
    }

    public LayoutImageBinding(@NonNull FrameLayout rootView, @NonNull ImageView imageView) {
        this.rootLayout = rootView;
        this.imageView = imageView;
    }
}
