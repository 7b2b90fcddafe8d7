/*
 * Binds a linear layout row holding an image, a meta text and a title text, and checks that all
 * three children exist before it builds the binding.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.imageview.ShapeableImageView;

import ru.melrano.investor.R;

import androidx.viewbinding.ViewBindings;
import views.ViewFinder;

public final class ItemMetaBinding implements ViewBinding {
    public final LinearLayout rootLayout;
    public final ShapeableImageView image;
    public final TextView metaText;
    public final TextView titleText;

    public ItemMetaBinding(LinearLayout rootLayout,
                           ShapeableImageView image,
                           TextView metaText,
                           TextView titleText) {
        this.rootLayout = rootLayout;
        this.image = image;
        this.metaText = metaText;
        this.titleText = titleText;
    }

    /**
     * Children are looked up in the order image, meta, title, and viewId always holds the ID of
     * the latest lookup, so the exception below names the first missing one; for example, if the
     * image is found but the meta text is not, the message names the meta text ID and the title is
     * never searched.
     */
    public static ItemMetaBinding bind(View view) {
        int viewId = R.id.image_main;
        ShapeableImageView image = (ShapeableImageView) ViewBindings.findChildViewById(view, viewId);
        if (image != null) {
            viewId = R.id.text_meta;
            TextView metaText = (TextView) ViewBindings.findChildViewById(view, viewId);
            if (metaText != null) {
                viewId = R.id.text_title;
                TextView titleText = (TextView) ViewBindings.findChildViewById(view, viewId);
                if (titleText != null) {
                    // The root view is cast to LinearLayout; any other type throws
                    // ClassCastException.
                    return new ItemMetaBinding((LinearLayout) view, image, metaText, titleText);
                }
            }
        }
        String name = view.getResources().getResourceName(viewId);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override public final View getRoot() {
        return rootLayout;
    }
}
