/*
 * View binding for a layout that is just a ShimmerFrameLayout, exposed as shimmer and returned by
 * getRoot.
 */
package ex.binding;

import android.view.View;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerLoaderBinding implements androidx.viewbinding.ViewBinding {
    public final ShimmerFrameLayout shimmer;

    public ShimmerLoaderBinding(ShimmerFrameLayout shimmer) {
        this.shimmer = shimmer;
    }

    @Override
    public View getRoot() {
        return this.shimmer;
    }
}
