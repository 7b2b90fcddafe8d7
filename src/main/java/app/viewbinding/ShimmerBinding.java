/*
 * Wraps a shimmer frame layout as a view binding and returns that layout from getRoot, so callers
 * can add or remove it as one view.
 */
package app.viewbinding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerBinding implements ViewBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerBinding(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return this.shimmer;
    }
}
