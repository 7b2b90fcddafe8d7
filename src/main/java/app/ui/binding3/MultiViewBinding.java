/*
 * View binding of up to three views in which classId decides how the primary view is typed on
 * return from getRoot.
 */
package app.ui.binding3;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
    public final int classId;
    public final View primaryView;
    public final View secondaryView;
    public final View tertiaryView;

    public MultiViewBinding(View primaryView, View secondaryView, View tertiaryView, int classId) {
        this.classId = classId;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.tertiaryView = tertiaryView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        // Values 0 to 2 cast primaryView to LinearLayout, ConstraintLayout or FrameLayout; any
        // other value, such as 3, returns it uncast with no type check; the secondary and tertiary
        // views are never returned.
        switch (this.classId) {
            case 0:
                return (LinearLayout) this.primaryView;
            case 1:
                return (ConstraintLayout) this.primaryView;
            case 2:
                return (FrameLayout) this.primaryView;
            default:
                return this.primaryView;
        }
    }
}
