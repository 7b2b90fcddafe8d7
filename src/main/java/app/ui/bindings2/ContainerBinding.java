/*
 * View binding that serves two layouts: a ConstraintLayout root with two text views, or a
 * LinearLayout root with a button and a text view. getRoot casts the shared view field back to the
 * root type that matches the variant.
 */
package app.ui.bindings2;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class ContainerBinding implements androidx.viewbinding.ViewBinding {

    // 0 when rooted at a LinearLayout, 1 when rooted at a ConstraintLayout.
    public final int variant;

    public final TextView textView;

    public final TextView textView2;

    public final ViewGroup view;

    public ContainerBinding(ConstraintLayout view, TextView textView, TextView textView2) {
        this.variant = 1;
        this.view = view;
        this.textView = textView;
        this.textView2 = textView2;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayout) view;
            default:
                // Every variant other than 0 is treated as a ConstraintLayout.
                return (ConstraintLayout) view;
        }
    }

    public ContainerBinding(LinearLayout layout, Button button, TextView textView) {
        this.variant = 0;
        this.view = layout;
        // A Button is a TextView, so it fits textView2; this constructor fills the two text fields
        // in the opposite order to its argument list.
        this.textView2 = button;
        this.textView = textView;
    }
}
