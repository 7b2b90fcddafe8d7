/*
 * Wraps a single ShimmerFrameLayout that is both the only view and the root; getRoot returns it
 * unchanged.
 */
package ui.binding.loading;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
    public ShimmerBinding(com.facebook.shimmer.ShimmerFrameLayout rootView) {
        super();
        this.rootView = rootView;
    }

    public final com.facebook.shimmer.ShimmerFrameLayout rootView;

    @java.lang.Override
    public android.view.View getRoot() {
        return this.rootView;
    }
}
