/*
 * View binding rooted at a LinearLayout with two text views. The variant is whatever the caller
 * passes and is only stored, because getRoot returns the layout for every variant.
 */
package app.ui.bindings2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class LayoutBinding implements androidx.viewbinding.ViewBinding {

    public final int variant;

    public final TextView textView;

    public final LinearLayout linearLayout;

    public final TextView textView2;

    public LayoutBinding(LinearLayout layout, TextView textView, TextView textView2, int variant) {
        this.variant = variant;
        this.linearLayout = layout;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public View getRoot() {
        return linearLayout;
    }
}
