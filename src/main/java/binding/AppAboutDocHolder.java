package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * The app-about screen's document row: the divider under it and the document title.
 */
public final class AppAboutDocHolder implements ViewBinding {
    public final LinearLayout rootLayout;
    public final View divider;
    public final TextView text;

    public AppAboutDocHolder(LinearLayout rootLayout, View divider, TextView text) {
        this.rootLayout = rootLayout;
        this.divider = divider;
        this.text = text;
    }

    @Override
    public final View getRoot() {
        return this.rootLayout;
    }
}
