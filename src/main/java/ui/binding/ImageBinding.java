/*
 * Binds a frame layout that must contain a shapeable image child with the main image ID; only the
 * frame itself is kept and returned as the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class ImageBinding implements ViewBinding {
    public final FrameLayout root;

    public ImageBinding(FrameLayout root) {
        this.root = root;
    }

    public static ImageBinding bind(View view) {
        int viewId = R.id.image_main;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
        // A missing child fails with a NullPointerException whose message names the resource ID.
        if (image == null) {
            String name = view.getResources().getResourceName(viewId);
            throw new NullPointerException("Missing required view with ID: ".concat(name));
        }
        // The passed view must itself be a FrameLayout, or this cast throws.
        return new ImageBinding((FrameLayout) view);
    }

    @Override public final View getRoot() {
        return root;
    }
}
