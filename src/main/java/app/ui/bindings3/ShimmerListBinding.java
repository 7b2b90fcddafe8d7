/*
 * Binds a layout whose root is a ShimmerFrameLayout, held in shimmerView and returned unchanged by
 * getRoot.
 */
package app.ui.bindings3;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements androidx.viewbinding.ViewBinding {
    public final ShimmerFrameLayout shimmerView;

    public ShimmerListBinding(ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerView = shimmerFrameLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    public View getRoot() {
        return this.shimmerView;
    }
}
