/*
 * Holds three views plus an int view type that is fixed at construction; whatever the type, only
 * child is ever returned as the root.
 */
package app.ui.binding6;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class SwitchableRootBinding implements ViewBinding {

    public final View child;
    public final View secondary;
    public final View tertiary;
    public final int viewType;

    public SwitchableRootBinding(View view, View view2, View view3, int i) {
        this.viewType = i;
        this.child = view;
        this.secondary = view2;
        this.tertiary = view3;
    }

    @Override
    public final View getRoot() {
        // For view type 0, child is cast to LinearLayout, so a child of any other class throws
        // ClassCastException here; any other type returns child as it is.
        switch (this.viewType) {
            case 0:
                return (LinearLayout) this.child;
            default:
                return this.child;
        }
    }
}
