/*
 * Holds two TextViews as a view binding. The first view is the root that getRoot returns, and the
 * second is reached only through its own field.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

public final class TextViewsHolder implements androidx.viewbinding.ViewBinding {
    public final TextView firstView;
    public final TextView secondView;

    public TextViewsHolder(TextView textView, TextView textView2) {
        this.firstView = textView;
        this.secondView = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.firstView;
    }
}
