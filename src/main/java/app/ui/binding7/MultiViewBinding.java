/*
 * Holds up to three views and a tag for several layouts in one class. The type value chooses how
 * getRoot casts rootView, and the other fields are only stored.
 */
package app.ui.binding7;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class MultiViewBinding implements ViewBinding {
    public final int type;
    public final View rootView;
    public final View secondaryView;
    public final Object tag;
    public final View extraView;

    public MultiViewBinding(int i, View view, View view2, View view3, Object obj) {
        this.type = i;
        this.rootView = view;
        this.secondaryView = view2;
        this.tag = obj;
        this.extraView = view3;
    }

    @Override
    public final View getRoot() {
        // Every branch returns rootView and only the cast differs. Type 1 expects a
        // ShimmerFrameLayout, type 2 is returned uncast, and type 0 or any other value expects a
        // ConstraintLayout. A mismatched view throws ClassCastException.
        switch (type) {
            case 0:
                int i = this.type;
                return i != 0 ? i != 1 ? this.rootView : (ConstraintLayout) this.rootView : (ConstraintLayout) this.rootView;
            case 1:
                return (ShimmerFrameLayout) this.rootView;
            case 2:
                return this.rootView;
            default:
                int i2 = this.type;
                return i2 != 0 ? (ConstraintLayout) this.rootView : (ConstraintLayout) this.rootView;
        }
    }
}
