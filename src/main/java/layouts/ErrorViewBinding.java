/*
 * A plain holder: its public constructor takes the root and four child views already found by the
 * caller, with no lookup or null check of its own, and getRoot hands back the root as a View.
 */
package layouts;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The views of cp_view_error_view, found in the error view that inflates it.
 */
public final class ErrorViewBinding implements ViewBinding {

    public final LinearLayout rootView;
    public final Button button;
    public final ImageView image;
    public final TextView subtitle;
    public final TextView title;

    public ErrorViewBinding(LinearLayout rootView, Button button, ImageView image, TextView subtitle, TextView title) {
        this.rootView = rootView;
        this.button = button;
        this.image = image;
        this.subtitle = subtitle;
        this.title = title;
    }

    @Override
    public View getRoot() {
        return rootView;
    }
}
