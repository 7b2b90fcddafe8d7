/*
 * View binding whose root is a ShimmerFrameLayout; getRoot returns that layout with no other views
 * held.
 */
package app.ui.binding3;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
    public final ShimmerFrameLayout rootView;

    public ShimmerBinding(ShimmerFrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public final View getRoot() {
        return this.rootView;
    }
}
