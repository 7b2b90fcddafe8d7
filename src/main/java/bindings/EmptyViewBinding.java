package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of cp_view_empty_view, found in the empty view that inflates it; extra is its image.
 */
public final class EmptyViewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final ImageView extra;
    public final TextView subtitle;
    public final TextView title;

    public EmptyViewBinding(LinearLayout rootView, ImageView extra, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.extra = extra;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
